/*
 * Volley listener for the reply to the OTP request.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.ForgotPassword;

import org.json.JSONException;
import org.json.JSONObject;

/** Once the OTP is sent, the next press of the button sends the new password. */
public final class OtpSuccessListener implements Response.Listener<String> {
    public final ForgotPassword activity;

    public OtpSuccessListener(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the loader closes on every reply, even one that cannot be
        // parsed.
        activity.loader.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // Set only on success; a failed or unreadable reply leaves otpSent as it was.
                activity.otpSent = true;
                Toast.makeText(activity, "OTP Sent", Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
