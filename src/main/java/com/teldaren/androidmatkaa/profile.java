/*
 * Lets the user edit their name and email, and change their password, with two forms that post
 * through one Volley queue. onCreate fills the fields from the "cuevasoft" preferences and wires
 * both submit buttons. Each button checks its fields, shows a progress dialog that it stores in
 * prog, and enqueues an UpdateProfileRequest or an UpdatePasswordRequest. The listeners of each
 * request are given this activity. onPause and onResume report to SessionManager, and onResume can
 * also show the session notice. onDestroy stops the queue.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ListHelper;

import app.ui.DialogHelper;
import app.ui.ProfileErrorListener;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.UpdatePasswordRequest;
import app.UpdatePasswordResponseListener;
import app.UpdateProfileRequest;
import app.UpdateProfileResponseListener;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;



import teldaren.online.play.R;

public class profile extends AppCompatActivity {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;

public EditText name,mobile,email;
public EditText confirm,password;
public SharedPreferences shared;
public latobold submit,submit2;
public ProgressDialogHelper prog;
    public ActivityResultLauncher<Intent> resultLauncher;
    
    // Shows the session notice unless the PIN was asked and none was set.
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            String MPIN = prefs.getString("mpin", "");
            String IS_PIN_ASKED = prefs.getString("is_pin_asked", "");

            // The notice is skipped only when is_pin_asked is "true" and mpin is empty. A missing
            // key reads as "", which counts as not asked, so the notice shows.
            if (!IS_PIN_ASKED.equals("true") || !MPIN.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View customLayout = LayoutInflater.from(this).inflate(R.layout.session_msg, null);

                TextView close = customLayout.findViewById(R.id.close);
                builder.setView(customLayout);
                // The dialog is not cancelable, so back or an outside tap leaves it open and the
                // close view is the way out.
                builder.setCancelable(false);

                final Dialog dialog = builder.create();

                close.setOnClickListener(view -> dialog.dismiss());

                // With a transparent window background, only the inflated layout is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The queue must exist before either button can enqueue a request, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);

        submit = findViewById(R.id.submit);

        password = findViewById(R.id.password);
        confirm = findViewById(R.id.confirm);

        submit2 = findViewById(R.id.submit2);
        ActivityResultContracts.StartActivityForResult contract=new ActivityResultContracts.StartActivityForResult();
        // The launcher must be registered during onCreate, before the activity starts. Its
        // callback ignores every result.
        resultLauncher = registerForActivityResult(contract, result ->
        {  });
        findViewById(R.id.back).setOnClickListener(view -> finish());
        shared = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // A missing key yields null, and setText(null) leaves the field empty.
        name.setText(shared.getString("name",null) );
        email.setText( shared.getString("email",null) );
        mobile.setText( shared.getString("mobile",null) );

        submit.setOnClickListener(view -> {
            // Only the first empty field gets an error, and mobile is not checked here.
            if (ListHelper.isEmpty(name)) {
                name.setError( "Enter name");
            }
            else if (ListHelper.isEmpty(email)) {
                email.setError( "Enter email");
            }else {
                // Every valid tap creates a new dialog and replaces prog.
                prog=new ProgressDialogHelper(this);
                prog.show();

                Request<?> postRequest = new UpdateProfileRequest(profile.this,DialogHelper.API_URL + "update-profile", new UpdateProfileResponseListener(profile.this), new ProfileErrorListener(profile.this)
                );

                // AppRetryPolicy replaces Volley's default timeout and retry settings for this
                // request.
                postRequest.setRetryPolicy(new AppRetryPolicy());
                requestQueue.add(postRequest);
            }
        });
        submit2.setOnClickListener(view -> {
            if (ListHelper.isEmpty(password)) {
                password.setError( "Enter password");
            }else if (ListHelper.isEmpty(confirm)) {
                confirm.setError( "Confirm password");
            }
            else if (!password.getText().toString().equals(confirm.getText().toString())) {
                confirm.setError( "Password does not match");
            }
            else {
                prog=new ProgressDialogHelper(this);
                prog.show();

                Request<?> postRequest = new UpdatePasswordRequest(profile.this,DialogHelper.API_URL + "updatePassword", new UpdatePasswordResponseListener(profile.this), new ProfileErrorListener(profile.this)
                );

                postRequest.setRetryPolicy(new AppRetryPolicy());
                requestQueue.add(postRequest);
            }
        });  }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // resumeSession runs first, so the sessionExpired read in showSessionDialog follows it.
        SessionManager.resumeSession();
        showSessionDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so queued requests are not processed after the
        // screen is gone.
        requestQueue.stop();
    }
}
