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

import androidx.appcompat.widget.y0;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import compat.ContextUtils;

import executor.HandlerExecutor;

import java.util.concurrent.Executor;

import app.listeners.ActionClickListener;

import ui.AppConstants;
import ui.BiometricClickListener;
import ui.ForgotPinListener;
import app.ui.SessionManager;

import base.BaseActivity;

import teldaren.online.play.R;

/**
 * PIN and fingerprint gate. With a "starting" extra it opens MainActivity on success. Without one
 * it returns RESULT_OK to the caller.
 */
public class LockScreen extends BaseActivity {

    public EditText mpinInput;
    public TextView submitButton;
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
        final String url = AppConstants.BASE_URL;
        prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        mpinInput = findViewById(R.id.mpin);
        forgotButton = findViewById(R.id.forgot_button);
        submitButton = findViewById(R.id.submit);
        biometricButton = findViewById(R.id.biometric);
        // Forgot-PIN is offered only once an mpin is stored.
        if (!prefs.getString("mpin", "").equals("")) {
            forgotButton.setVisibility(View.VISIBLE);
            forgotButton.setOnClickListener(new ForgotPinListener(this));
        }
        submitButton.setOnClickListener(new ActionClickListener(6, this));
        // Hidden when no mpin exists. The capability switch below still makes it visible when
        // biometrics report success.
        if (prefs.getString("mpin", "").equals("")) {
            biometricButton.setVisibility(View.GONE);
        }
        final BiometricManager biometricManager = new BiometricManager(new BiometricManager.DefaultInjector(this));
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                biometricButton.setVisibility(View.VISIBLE);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            // Any other status code leaves the visibility set just above unchanged.
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                biometricButton.setVisibility(View.GONE);
                break;
        }
        // Executor that delivers the biometric callbacks on the main thread
        final Object lock = ContextUtils.LOCK;
        final int sdkInt = Build.VERSION.SDK_INT;
        final Executor executor;
        // From API 28 the context's main executor is used. Older versions wrap a Handler on the
        // main looper instead.
        if (sdkInt >= Build.VERSION_CODES.P) {
            executor = ContextUtils.Api28.getMainExecutor(this);
        } else {
            final Handler handler = new Handler(getMainLooper());
            executor = new HandlerExecutor(handler);
        }
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void c() {
                final LockScreen screen = LockScreen.this;
                // An empty startingExtra means the screen was opened for a result, so the caller
                // receives "lock_passed".
                if (screen.startingExtra.equals("")) {
                    SessionManager.sessionMessageEnabled = false;
                    final Intent intent = new Intent();
                    intent.putExtra("result", "lock_passed");
                    screen.setResult(RESULT_OK, intent);
                } else {
                    SessionManager.sessionMessageEnabled = false;
                    final Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.startActivity(intent);
                }
                screen.finish();
            }
            @Override
            public final void a() {
                Toast.makeText(LockScreen.this, "Not able to authenticate fingerprint", Toast.LENGTH_SHORT).show();
            }
            @Override
            public final void b() {
                Toast.makeText(LockScreen.this, "Not able to authenticate fingerprint", Toast.LENGTH_SHORT).show();
            }
        });
        // Validate the prompt settings before creating the prompt info
        if (TextUtils.isEmpty("Unlock app")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!androidx.biometric.e.b(0)) {
            throw new IllegalArgumentException(y0.q("Authenticator combination is unsupported on API ", sdkInt, ": ")
                    .append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty("Cancel")) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty("Cancel");
        final BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo("Unlock app", "Use your fingerprint to login ", "Cancel");
        biometricButton.setOnClickListener(new BiometricClickListener(biometricPrompt, 1, promptInfo));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
