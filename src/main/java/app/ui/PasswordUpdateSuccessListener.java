/*
 * Volley listener for the reply to the password update.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.ForgotPassword;

import org.json.JSONException;
import org.json.JSONObject;

/** On success the screen closes and the user signs in with the new password. */
public final class PasswordUpdateSuccessListener implements Response.Listener<String> {
    public final ForgotPassword activity;

    public PasswordUpdateSuccessListener(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the loader closes on every reply.
        activity.loader.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                Toast.makeText(activity, "Password updated", Toast.LENGTH_SHORT).show();
                // finish closes ForgotPassword and returns to the screen below it.
                activity.finish();
            } else {
                // On failure the screen stays open with its fields as typed; a reply that is not
                // JSON only prints a stack trace.
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
