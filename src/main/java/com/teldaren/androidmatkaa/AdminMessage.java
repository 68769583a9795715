/*
 * Shows the admin message screen, an activity that only inflates its layout and adds no behaviour
 * of its own.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class AdminMessage extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_message);
    }
}
