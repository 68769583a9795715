/*
 * Handles the reply to the username step. On success the typed name is stored in shared
 * preferences and the screen closes; otherwise the server's error dialog appears.
 */
package callback;

import android.app.Activity;
import android.widget.Toast;

import com.teldaren.androidmatkaa.LoginUsername;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

import callbacks.LoginResponseCallback;

/** Request responses of several screens, picked by id: 7 LoginUsername, the chosen name saved. */
public final class ResponseListener implements LoginResponseCallback {
    public final Activity target;
    public final int id;
    public final ProgressDialogHelper progress;

    public ResponseListener(Activity target, int id, ProgressDialogHelper progress) {
        this.target = target;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        progress.dismiss();
        // This cast happens for every id, so target must be a LoginUsername.
        LoginUsername activity = (LoginUsername) target;
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws when success is missing or not boolean, which lands in the catch
            // and shows the toast.
            if (json.getBoolean("success")) {
                // The name is read from the field when the reply arrives, so whatever text the
                // field holds at that moment is saved.
                activity.getSharedPreferences("cuevasoft", 0).edit().putString("username", activity.usernameField.getText().toString()).apply();
                activity.finish();
            } else {
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
