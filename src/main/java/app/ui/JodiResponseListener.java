/*
 * Volley listener for a crossing jodi bet's reply, a JSON object whose success flag picks between
 * a toast of its msg and the error dialog.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.CrossingJodi;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to a crossing jodi bet: the server's message, or its error. */
public final class JodiResponseListener implements Response.Listener<String> {
    public final CrossingJodi activity;

    public JodiResponseListener(CrossingJodi activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // A reply that is not JSON, or lacks success or msg, only prints a stack trace and shows
        // the user nothing.
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
