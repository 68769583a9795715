/*
 * Handles the gateway reply for a deposit. The loading dialog closes, then a reply carrying url
 * opens that page in WebViewScreen, and any other reply goes to the error dialog.
 */
package handlers;

import android.content.Intent;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.WebViewScreen;
import com.teldaren.androidmatkaa.deposit_money;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** The payment gateway's page for this deposit (20) opens in WebViewScreen. */
public final class GatewayResponseListener implements Response.Listener<String> {
    public final int id;
    public final deposit_money activity;

    public GatewayResponseListener(int id, deposit_money activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // Only the presence of url decides; no success flag is read, so a reply such as
            // {"msg":"x"} shows the error dialog.
            if (!reply.has("url")) {
                DialogHelper.showErrorDialog(activity, reply);
                return;
            }
            activity.startActivity(new Intent(activity, WebViewScreen.class).putExtra("url", reply.getString("url")));
        } catch (JSONException e) {
            // A reply that is not JSON becomes an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
