/*
 * Builds the coin transfer form from TransferCoin's fields when Volley builds the body. It carries
 * the session token, the recipient's mobile and the password through DialogUtils.putText, and the
 * amount. Method 1 is Volley's POST, and replies go to TransferResponseListener.
 */
package ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.TransferCoin;

import java.util.HashMap;
import java.util.Map;

import app.ui.DialogUtils;

/** Sends coins from the signed-in user to the typed mobile number; the password confirms it. */
public final class TransferRequest extends StringRequest {
    public final TransferCoin activity;

    public TransferRequest(TransferCoin activity, String url, TransferResponseListener listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        DialogUtils.putText(activity.mobileInput, params, "mobile");
        // The amount is trimmed, so " 50 " is sent as "50".
        params.put("amount", activity.amountInput.getText().toString().trim());
        DialogUtils.putText(activity.passwordInput, params, "password");
        return params;
    }
}
