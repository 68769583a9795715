/*
 * POSTs a check of a reported UPI payment for deposit_money. The form holds the session token, the
 * activity's hashKey, and the transaction id and reference fixed at construction.
 */
package ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.deposit_money;

import java.util.HashMap;
import java.util.Map;

/** Asks the server to check a UPI payment that the app reported, for the payment's hash key. */
public final class VerifyUpiRequest extends StringRequest {
    public final deposit_money activity;
    public final String txnId;
    public final String txnRef;

    public VerifyUpiRequest(deposit_money activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String txnId, String txnRef) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.txnId = txnId;
        this.txnRef = txnRef;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        // hashKey is read from the activity when the body is built, not when the request is made,
        // so its value at send time is what goes out.
        params.put("hash_key", activity.hashKey);
        params.put("txn_id", txnId);
        params.put("txn_ref", txnRef);
        return params;
    }
}
