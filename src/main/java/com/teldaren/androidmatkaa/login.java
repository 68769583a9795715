/*
 * Login screen that binds the mobile and password fields and the action views, then hands each
 * click to a listener object built with this activity and an int. onCreate also registers
 * otpLauncher and builds the login URL. The public fields hold the views and the pending mobile,
 * password and OTP values, which start as empty strings.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;
import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

public class login extends AppCompatActivity {
    public EditText mobileInput, passwordInput;
    public latobold submitButton, whatsappButton, otpButton;
    public ProgressDialogHelper helper;
    public TextView createAccountText, forgotPasswordText;
    /**
     * Start as "" rather than null, so reads before any assignment get empty strings.
     */
    public String pendingMobile = "", pendingPassword = "", pendingOtp = "";
    // Opens OTPVerification; a verified number signs in and goes on to SetMPin.
    public ActivityResultLauncher<Intent> otpLauncher;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobileInput = (EditText) findViewById(R.id.mobile);
        passwordInput = (EditText) findViewById(R.id.password);

        submitButton = (latobold) findViewById(R.id.submit);
        createAccountText = (TextView) findViewById(R.id.create);
        forgotPasswordText = (TextView) findViewById(R.id.forgot);
        whatsappButton = (latobold) findViewById(R.id.whatsapp);
        otpButton = (latobold) findViewById(R.id.otp2);
        LinearLayout whatsappViaResetPass = findViewById(R.id.whatsapp_reset);

        String baseUrl = DialogHelper.BASE_URL;
        // The endpoint is R.string.login prefixed with BASE_URL, unlike ledger, which prefixes
        // API_URL.
        String url = baseUrl + getString(R.string.login);

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The launcher is set up during onCreate, as it must be.
        otpLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 29));

        // Forgot-password and submit both pass 20, but to different listener classes, so the
        // number alone does not identify the action.
        forgotPasswordText.setOnClickListener(new ActionClickListener(20, login.this));

        createAccountText.setOnClickListener(new ClickListener(17, login.this));

        // ActionClickListener2 takes the activity before the int, the reverse of the other
        // listeners here.
        whatsappButton.setOnClickListener(new ActionClickListener2(login.this, 17));

        otpButton.setOnClickListener(new ClickListener2(16, login.this));

        submitButton.setOnClickListener(new ActionClickListener3(20, login.this));

    }
}
