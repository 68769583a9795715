/*
 * Unlock screen that accepts an mpin through the submit listener or a fingerprint through
 * BiometricPrompt. The fingerprint button appears only when an mpin is stored and the device
 * reports biometrics as usable. A successful fingerprint clears SessionManager.sessionExpired and
 * then either returns a "lock_passed" result to the caller or, when the screen was opened with a
 * "starting" extra, opens MainActivity. Either way the screen finishes.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogUtils;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import androidx.core.content.ContextCompat;


import java.util.concurrent.Executor;

import app.listeners.ActionClickListener;

import ui.BiometricClickListener;
import ui.ForgotPinListener;
import app.ui.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class LockScreen extends AppCompatActivity {

    public EditText mpinInput;
    public TextView submitButton;
    /**
     * Stays empty unless the "starting" extra is present; an empty value means the screen returns
     * a result instead of launching MainActivity.
     */
    public String startingExtra = "";
    public android.widget.ImageView biometricButton;
    public LinearLayout forgotButton;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        if (getIntent().hasExtra("starting")) {
            startingExtra = getIntent().getStringExtra("starting");
        }
        prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        mpinInput = findViewById(R.id.mpin);
        forgotButton = findViewById(R.id.forgot_button);
        submitButton = findViewById(R.id.submit);
        biometricButton = findViewById(R.id.biometric);
        // The forgot-PIN button is made visible only when an mpin is stored; otherwise it keeps
        // the visibility set in the layout.
        if (!prefs.getString("mpin", "").equals("")) {
            forgotButton.setVisibility(View.VISIBLE);
            forgotButton.setOnClickListener(new ForgotPinListener(this));
        }
        submitButton.setOnClickListener(new ActionClickListener(6, this));
        // Hidden when no mpin exists. The capability switch below makes it visible when
        // biometrics report success and an mpin is stored.
        if (prefs.getString("mpin", "").equals("")) {
            biometricButton.setVisibility(View.GONE);
        }
        final BiometricManager biometricManager = BiometricManager.from(this);
        // Capability codes not listed here leave the button's visibility as set above.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                if (!prefs.getString("mpin", "").equals("")) {
                    biometricButton.setVisibility(View.VISIBLE);
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                biometricButton.setVisibility(View.GONE);
                break;
        }
        // Executor that delivers the biometric callbacks on the main thread
        final Executor executor = ContextCompat.getMainExecutor(this);
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                final LockScreen screen = LockScreen.this;
                // Both branches clear sessionExpired before finishing, so the dialog in other
                // screens' onResume no longer appears.
                if (screen.startingExtra.equals("")) {
                    SessionManager.sessionExpired = false;
                    final Intent intent = new Intent();
                    intent.putExtra("result", "lock_passed");
                    screen.setResult(RESULT_OK, intent);
                } else {
                    SessionManager.sessionExpired = false;
                    final Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP removes any screens stacked above an existing MainActivity, so the
                    // user lands on it rather than on a new copy above older screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.startActivity(intent);
                }
                screen.finish();
            }
            @Override
            public final void onAuthenticationError(int errorCode, CharSequence errString) {
                // Errors and failed matches show the same toast; the activity stays open so the
                // user can retry or enter the mpin.
                Toast.makeText(LockScreen.this, "Not able to authenticate fingerprint", Toast.LENGTH_SHORT).show();
            }
            @Override
            public final void onAuthenticationFailed() {
                Toast.makeText(LockScreen.this, "Not able to authenticate fingerprint", Toast.LENGTH_SHORT).show();
            }
        });
        // BiometricPrompt requires a negative button text when device credentials are not allowed
        // as a fallback; build() throws without it.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Unlock app")
                .setSubtitle("Use your fingerprint to login ").setNegativeButtonText("Cancel").build();
        biometricButton.setOnClickListener(new BiometricClickListener(biometricPrompt, 1, promptInfo));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
