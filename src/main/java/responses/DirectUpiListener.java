/*
 * Handles the server's answer to starting a UPI deposit on deposit_money. The loading dialog
 * closes, and a reply without a true "success" shows the error dialog. Otherwise paymentCallback
 * starts the UPI payment with the amount field's current text and the gateway fixed at
 * construction.
 */
package responses;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.deposit_money;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** The server took the UPI payment's start (9): the chosen UPI app opens to pay the amount. */
public final class DirectUpiListener implements Response.Listener<String> {
    public final deposit_money activity;
    public final int id;
    public final String gateway;

    public DirectUpiListener(deposit_money activity, int id, String gateway) {
        this.activity = activity;
        this.id = id;
        this.gateway = gateway;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // optBoolean gives false when "success" is absent, so such a reply counts as a
            // refusal.
            if (!reply.optBoolean("success")) {
                DialogHelper.showErrorDialog(activity, reply);
                return;
            }
            activity.paymentCallback.startUpiPayment(activity, activity.amountInput.getText().toString(), gateway);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
