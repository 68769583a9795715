/*
 * Handles a manual deposit request's reply. It closes the progress helper, then shows either the
 * error dialog or the reply's message with an Okay button.
 */
package app.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.manual_request;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to a manual deposit request: its message, whose OK returns home; else the error. */
public final class DepositResponseListener implements Response.Listener<String> {
    public final manual_request activity;

    public DepositResponseListener(manual_request activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closes the progress helper before any dialog appears.
        activity.requestHelper.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // A missing "success" counts as false and shows the error dialog.
            if (!reply.optBoolean("success")) {
                DialogHelper.showErrorDialog(activity, reply);
                return;
            }
            // Not cancelable, so only Okay closes it and runs the home redirect.
            new AlertDialog.Builder(activity).setMessage(reply.getString("msg")).setCancelable(false)
                    .setPositiveButton("Okay", new HomeRedirectListener(this)).show();
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks "msg", ends here.
            throw new RuntimeException(e);
        }
    }
}
