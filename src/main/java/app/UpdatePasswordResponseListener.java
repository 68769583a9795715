/*
 * Closes profile's prog dialog, then checks the reply's success flag. If it is true, both the
 * password and confirm fields are cleared and a toast confirms the change. Anything else,
 * including a missing flag, goes to the error dialog. A reply that is not JSON ends as an
 * unchecked exception.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.profile;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Clears the password fields once the server took the new password, or shows its error. */
public final class UpdatePasswordResponseListener implements Response.Listener<String> {
    public final profile activity;

    public UpdatePasswordResponseListener(profile activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.prog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.optBoolean("success")) {
                activity.password.setText("");
                activity.confirm.setText("");
                Toast.makeText(activity, "Password updated", Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showErrorDialog(activity, reply);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
