/*
 * Opens ReoverAccount for a forgotten MPIN, either from a click or from ResetActionListener
 * through the static recover. recover copies the mobile, name, email and session token from the
 * "cuevasoft" preferences into one JSON object. Its text goes in the "recover" extra.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.teldaren.androidmatkaa.ReoverAccount;

import org.json.JSONException;
import org.json.JSONObject;

/** A forgotten MPIN: ReoverAccount sends an OTP to the account's mobile number and sets a new MPIN. */
public final class ForgotPinListener implements View.OnClickListener {
    public final Activity activity;

    public ForgotPinListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        recover(activity);
    }

    static void recover(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("cuevasoft", 0);
        JSONObject account = new JSONObject();
        try {
            // Each preference falls back to an empty string, so a key is never left out of the
            // object.
            account.put("mobile", prefs.getString("mobile", ""));
            account.put("name", prefs.getString("name", ""));
            account.put("email", prefs.getString("email", ""));
            account.put("api_token", prefs.getString("session", ""));
        } catch (JSONException e) {
            // put only fails on a null key or a non-finite number, and these constant keys with
            // string values cannot cause either.
            throw new IllegalStateException(e);
        }
        activity.startActivity(new Intent(activity, ReoverAccount.class).putExtra("recover", account.toString()));
    }
}
