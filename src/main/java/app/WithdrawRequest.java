/*
 * Builds the POST request behind the withdraw screen. Its body carries the stored session token
 * and a getContent field that asks for the withdraw rules, and the reply goes to whichever
 * listeners the caller passes in.
 */
package app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.withdraw;

import java.util.HashMap;
import java.util.Map;

/** Opens the withdraw screen: the rules to show and the balance, without withdrawing anything. */
public final class WithdrawRequest extends StringRequest {
    public final withdraw activity;

    public WithdrawRequest(withdraw activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The session is read from shared preferences only when Volley asks for the body; if no
        // session was ever stored, the value put here is null.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        params.put("getContent", "withdraw_rules");
        return params;
    }
}
