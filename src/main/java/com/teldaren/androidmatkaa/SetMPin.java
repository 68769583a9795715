/*
 * Screen for entering an mpin: onCreate inflates the layout, keeps the cuevasoft preferences and
 * the mpin field in public fields, and hands submit taps to ActionClickListener2. Each resume
 * schedules a DelayedRunnable half a second later.
 */
package com.teldaren.androidmatkaa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ActionClickListener2;

import tasks.DelayedRunnable;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class SetMPin extends AppCompatActivity {

    public SharedPreferences prefs;
    public EditText mpinInput;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_mpin);

        if (getIntent().hasExtra("starting")) {
            String starting = getIntent().getStringExtra("starting");
        }
        if (getIntent().hasExtra("new_account")) {
            String isNewAccount = getIntent().getStringExtra("new_account");
        }

        prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        mpinInput = findViewById(R.id.mpin);
        TextView submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(new ActionClickListener2(SetMPin.this, 8));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // new Handler() binds to the main looper because onResume runs on the main thread; 500 is
        // in milliseconds.
        new Handler().postDelayed(new DelayedRunnable(5, this), 500);
    }

}
