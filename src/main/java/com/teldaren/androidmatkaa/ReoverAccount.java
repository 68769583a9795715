/*
 * Handles account recovery by one-time code. The recover extra is parsed as JSON to get the mobile
 * number, a four-digit code is drawn on the device, and sendOtp posts both to the send_otp.php
 * endpoint. A known plain-text error reply, or a JSON reply whose type is not success, shows a
 * failure toast. A success reply starts a ResendOtpTimer over a ResendState that points back at
 * this activity. The verify and resend labels pass their clicks to listener classes with numeric
 * codes. The otp, mobile and progressDialog fields are the state these steps share.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

import app.listeners.ClickListener2;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.TextJoiner;

import teldaren.online.play.R;

public class ReoverAccount extends AppCompatActivity {
    public String mobile;
    public JSONObject recoverData;
    public String otp;
    public ProgressDialogHelper progressDialog;
    public ReoverAccount thisActivity;
    public EditText otpBox, mpinBox;
    public TextView resendButton, verifyButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reover_account);
        // If the recover extra is absent, is malformed JSON or has no mobile key, mobile stays
        // null and is sent as null by the request below.
        if (getIntent().hasExtra("recover")) {
            try {
                recoverData = new JSONObject(getIntent().getStringExtra("recover"));
                mobile = recoverData.getString("mobile");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Gives the anonymous callbacks below a reference to the activity, since inside them
        // "this" means the callback.
        thisActivity = this;
        verifyButton = findViewById(R.id.verify);
        otpBox = findViewById(R.id.otp_box);
        mpinBox = findViewById(R.id.mpin);
        resendButton = findViewById(R.id.resend_button);
        SecureRandom random = new SecureRandom();
        int randomNumber = random.nextInt(10000); // Random number between 0 and 9999

        // %04d pads with leading zeros, so 42 becomes "0042" and otp always has four digits.
        otp = String.format("%04d", randomNumber);

        // The code reaches the user by SMS alone; the box stays empty until they type it.
        sendOtp();
        verifyButton.setOnClickListener(new ClickListener2(10, this));
        resendButton.setOnClickListener(new ActionClickListener2(this, 7));
    }


    /**
     * Each call opens a new progress dialog and a new Volley queue before posting; both the
     * success and error callbacks dismiss the dialog.
     */
    public final void sendOtp() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "send_otp.php"),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response", response);
                        progressDialog.dismiss();
                        // This plain-text failure reply is matched exactly before any JSON
                        // parsing, because it is not JSON.
                        if (response.equals("Error occurred while sending the SMS. Please try again later.")) {
                            Toast.makeText(getApplicationContext(), "OTP not sent, try again later", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(response);
                                String status = json.getString("type");
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(thisActivity, "OTP Sent", Toast.LENGTH_SHORT).show();
                                    // The timer starts only after a success reply; a failed send
                                    // does not start it.
                                    ResendOtpTimer resendOtpTimer = new ResendOtpTimer(new ResendState(ReoverAccount.this));
                                    resendOtpTimer.start();
                                } else {
                                    Toast.makeText(getApplicationContext(), "OTP not sent, try again later", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A reply that is neither the known message nor JSON with a type
                                // key is only logged, and no toast is shown.
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(thisActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("code", "YOUR_API_CODE");
                params.put("otp", otp);
                return params;
            }
        };
        // AppRetryPolicy replaces Volley's default timeout and retry settings for this request.
        stringRequest.setRetryPolicy(new AppRetryPolicy());
        queue.add(stringRequest);
    }



    /** The screen whose resend button the OTP timer counts down on. */
    public static final class ResendState {
        public final ReoverAccount account;

        public ResendState(ReoverAccount account) {
            this.account = account;
        }
    }
}
