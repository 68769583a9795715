/*
 * Shows the activity_halfsangam_b layout and nothing more: no views are bound and no listeners are
 * set.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class halfsangam_b extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halfsangam_b);
    }
}
