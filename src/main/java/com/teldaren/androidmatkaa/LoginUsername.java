/*
 * Screen where the user types a username; the submit button passes control to ActionClickListener2
 * with code 5, which reads usernameField.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.ActionClickListener2;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class LoginUsername extends AppCompatActivity {

    public EditText usernameField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_username);
        String mobile = getIntent().getStringExtra("mobile");
        String session = getIntent().getStringExtra("session");
        usernameField = findViewById(R.id.username);
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener2(this, 5));
    }

}
