/*
 * POSTs for deposit offers with a form holding only the session token from the "cuevasoft"
 * preferences. Volley calls getParams when it builds the body, so the token is read when the
 * request is sent, not at construction.
 */
package ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.deposit_money;

import java.util.HashMap;
import java.util.Map;

/** The deposit offers (pay an amount, get more). */
public final class PaymentOffersRequest extends StringRequest {
    public final deposit_money activity;

    public PaymentOffersRequest(deposit_money activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}
