package com.teldaren.androidmatkaa;

import static app.ui.DialogHelper.showMsgDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

import app.ui.ProgressDialogHelper;

import teldaren.online.play.R;

/**
 * Checks a typed OTP against a code generated on this screen for the mobile number passed in.
 */
public class OTPVerification extends AppCompatActivity {
    public TextView verifyButton;
    public TextView resendButton;
    public ProgressDialogHelper adapter;
    public OTPVerification activity;
    public String generatedOtp = "";
    public EditText otpInput;
    public TextView mobileNumber;
    public String mobile = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        activity = this;
        verifyButton = findViewById(R.id.verify);
        resendButton = findViewById(R.id.resend_button);
        otpInput = findViewById(R.id.otp_box);
        mobileNumber = findViewById(R.id.mobile_number);
        mobile = getIntent().getStringExtra("mobile");
        SecureRandom random = new SecureRandom();
        // The code is 0..9999 zero-padded to four digits, e.g. 42 becomes "0042". A new code is
        // drawn each time onCreate runs.
        generatedOtp = String.format("%04d", random.nextInt(10000));
        mobileNumber.setText(mobile);
        verifyButton.setOnClickListener(view -> {
            // The match is exact text, so spaces fail. Only a mismatch produces feedback.
            if (!otpInput.getText().toString().equals(generatedOtp)) {
                showMsgDialog(activity, "please enter valid OTP");
            }
        });

        resendButton.setOnClickListener(view -> {
        });
    }
}
