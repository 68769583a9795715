/*
 * Runs a two-step password reset behind one submit button. While otpSent is false, a click with a
 * filled mobile field queues an OtpRequest to "forgotOTP". Once otpSent is true, a click also
 * needs the password field and queues a PasswordUpdateRequest to "updatePassword". Nothing in this
 * class sets otpSent or otp, or dismisses the loader. The requests and listeners receive the
 * activity, whose fields are public.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.ListHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import com.android.volley.toolbox.Volley;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;


import app.ui.DialogHelper;
import app.ui.ForgotPasswordErrorListener;
import app.ui.OtpErrorListener;
import app.ui.OtpRequest;
import app.ui.OtpSuccessListener;
import app.ui.PasswordUpdateRequest;
import app.ui.PasswordUpdateSuccessListener;
import app.ui.ProgressDialogHelper;


import teldaren.online.play.R;





public class ForgotPassword extends AppCompatActivity {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;
    public EditText mobileInput;
    public EditText passwordInput;
    public latobold submitButton;
    public ProgressDialogHelper loader;
    /**
     * The same object as this; it is passed to each request and listener.
     */
    public final ForgotPassword activity = this;
    /**
     * A boxed Boolean: the !otpSent test unboxes it, so a null value would throw
     * NullPointerException on the next click.
     */
    public Boolean otpSent = false;
    public ActivityResultLauncher resultLauncher;
    public String otp = "";

    @Override
    public final void onCreate(Bundle savedInstanceState){
         super .onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        eczarbold logo = findViewById(R.id.logo);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        submitButton = findViewById(R.id.submit);
        LinearLayout form = findViewById(R.id.form);

        // Set up the ActivityResultLauncher
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        submitButton.setOnClickListener(view -> {
            // The mobile field is checked on every click, so in the second step an empty mobile
            // field shows its error and the password is not checked.
            if(!ListHelper.isEmpty(mobileInput)) {
                if(!otpSent){
                    // A new loader is made for each submission, and the field holds only the
                    // latest.
                    loader = new ProgressDialogHelper(ForgotPassword.this);
                    loader.show();

                    // The request gets the activity rather than the field values; the URL joins
                    // DialogHelper.API_URL with "forgotOTP".
                    OtpRequest stringRequest = new OtpRequest(activity,TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "forgotOTP"), new OtpSuccessListener(activity), new OtpErrorListener(activity));
                    stringRequest.setRetryPolicy(new AppRetryPolicy());


                    requestQueue.add(stringRequest);

                } else {
                    // check password populated
                    if(!ListHelper.isEmpty(passwordInput)){
                       loader = new ProgressDialogHelper(ForgotPassword.this);
                        loader.show();

                        // Sent only in the second step, through the same queue and retry policy;
                        // its errors go to ForgotPasswordErrorListener.
                        PasswordUpdateRequest stringRequest = new PasswordUpdateRequest(activity,TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "updatePassword"), new PasswordUpdateSuccessListener(activity), new ForgotPasswordErrorListener(activity));
                        stringRequest.setRetryPolicy(new AppRetryPolicy());


                        requestQueue.add(stringRequest);

                    } else{
                        passwordInput.setError("Enter password");
                    }
                }
            } else {
                mobileInput.setError("Enter mobile number");
            }
        });
    }
    /**
     * onStop, onStart and onResume only call super; this screen does no SessionManager handling.
     */
    @Override
    public final void onStop(){
        super.onStop();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
