/*
 * After profile's prog dialog closes, a reply with success true stores the name and email the
 * server sends back into profile's shared preferences, not the values the user typed. Any other
 * reply goes to the error dialog.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.profile;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Keeps the saved name and email, or shows the server's error. */
public final class UpdateProfileResponseListener implements Response.Listener<String> {
    public final profile activity;

    public UpdateProfileResponseListener(profile activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.prog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.optBoolean("success")) {
                // If success is true but name or email is missing, getString throws before
                // anything is stored, and the catch turns this into an unchecked exception.
                activity.shared.edit().putString("name", reply.getString("name")).putString("email", reply.getString("email")).apply();
                Toast.makeText(activity, "Profile updated", Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showErrorDialog(activity, reply);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
