/*
 * Verifies a mobile number with a four-digit code generated on the device. onCreate creates the
 * code with SecureRandom, shows the number from the "mobile" extra and sends both to send_otp.php,
 * and the resend button posts the same code again. On verify, the typed text must equal the code.
 * If login started this screen for a result, an OtpRequest2 is then sent to verify_otp with the
 * OTP listeners. Otherwise the screen returns RESULT_OK to its caller with the "verification" and
 * "otp" extras.
 */
package com.teldaren.androidmatkaa;

import static app.ui.DialogHelper.showMsgDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.AppRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.ui.DialogHelper;
import app.ui.OtpErrorListener;
import app.ui.OtpRequest2;
import app.ui.OtpResponseListener;
import app.ui.ProgressDialogHelper;

import teldaren.online.play.R;

public class OTPVerification extends AppCompatActivity {
    public TextView verifyButton;
    public TextView resendButton;
    public ProgressDialogHelper adapter;
    /**
     * This activity, kept as the context for the click lambdas and OTP listeners.
     */
    public OTPVerification activity;
    /**
     * Fixed for the life of the activity: resend and verify both use the value made in onCreate.
     */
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
        // nextInt(10000) gives 0..9999 and %04d pads on the left, e.g. 42 becomes "0042", so the
        // code is always four characters long.
        generatedOtp = String.format("%04d", random.nextInt(10000));
        mobileNumber.setText(mobile);
        sendOtp();
        verifyButton.setOnClickListener(view -> {
            if (!otpInput.getText().toString().equals(generatedOtp)) {
                // A wrong code only shows this dialog. The branches below run only on a match, and
                // since getCallingActivity is non-null only when this screen was started for a
                // result, only login reaches the server check.
                showMsgDialog(activity, "please enter valid OTP");
            } else if (getCallingActivity() != null && getCallingActivity().getClassName().equals(login.class.getName())) {
                // Signing in by OTP: the server checks the code it sent and answers the account.
                adapter = new ProgressDialogHelper(activity);
                adapter.show();
                OtpRequest2 request = new OtpRequest2(activity, DialogHelper.API_URL + "verify_otp", new OtpResponseListener(activity), new OtpErrorListener(activity));
                request.setRetryPolicy(new AppRetryPolicy());
                Volley.newRequestQueue(getApplicationContext()).add(request);
            } else {
                // A new account's number is verified: signup goes on to register it.
                setResult(RESULT_OK, new Intent().putExtra("verification", "success").putExtra("otp", generatedOtp));
                finish();
            }
        });

        resendButton.setOnClickListener(view -> {
            sendOtp();
        });
    }

    /** Sends the code to the mobile number by SMS (send_otp.php). */
    public final void sendOtp() {
        StringRequest request = new StringRequest(Request.Method.POST, DialogHelper.API_URL + "send_otp.php", response -> {
            try {
                // "type" is compared with "success" ignoring case. A reply that lacks "type" or is
                // not JSON is only printed, and no toast appears.
                boolean sent = new JSONObject(response).getString("type").equalsIgnoreCase("success");
                Toast.makeText(this, sent ? "OTP Sent" : "OTP not sent, try again later", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("otp", generatedOtp);
                return params;
            }
        };
        request.setRetryPolicy(new AppRetryPolicy());
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
