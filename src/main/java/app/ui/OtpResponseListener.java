/*
 * Handles the OTP check reply: it dismisses the screen's adapter and parses the JSON. On success
 * it saves the login data to preferences and returns the entered OTP to the caller; on failure it
 * shows the server's errors through DialogHelper.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import com.teldaren.androidmatkaa.OTPVerification;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpResponseListener implements Response.Listener<String> {
    public final OTPVerification activity;

    public OtpResponseListener(OTPVerification oTPVerification) {
        this.activity = oTPVerification;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;
        OTPVerification oTPVerification = this.activity;
        oTPVerification.adapter.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.getBoolean("success")) {
                String baseUrl = DialogHelper.BASE_URL;
                SharedPreferences.Editor editorEdit = oTPVerification.getSharedPreferences("cuevasoft", 0).edit();
                // Each key is read and applied in turn, so if a later field such as "email" is
                // missing, the JSONException leaves the earlier values already saved.
                editorEdit.putString("mobile", jSONObject.getString("mobile")).apply();
                editorEdit.putString("login", "true").apply();
                editorEdit.putString("name", jSONObject.getString("name")).apply();
                editorEdit.putString("email", jSONObject.getString("email")).apply();
                editorEdit.putString("session", jSONObject.getString("api_token")).apply();
                Intent intent = new Intent();
                intent.putExtra("verification", "success");
                intent.putExtra("otp", oTPVerification.otpInput.getText().toString());
                // Result code -1 with the "verification" and "otp" extras, then finish(), hands
                // control back to the activity that started this one.
                oTPVerification.setResult(-1, intent);
                oTPVerification.finish();
            } else {
                Object baseUrl2 = DialogHelper.BASE_URL;
                DialogHelper.showErrorDialog(oTPVerification.activity, jSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON lands here and shows nothing; dismiss runs a second
            // time.
            oTPVerification.adapter.dismiss();
        }
    }
}
