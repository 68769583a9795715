/*
 * Builds the POST request for the list of withdrawal requests. Its only form field is the session
 * token, read from the activity's shared preferences when Volley builds the body.
 */
package app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.WithdrawRequests;

import java.util.HashMap;
import java.util.Map;

/** The user's withdrawal requests. */
public final class WithdrawRequestsRequest extends StringRequest {
    public final WithdrawRequests activity;

    public WithdrawRequestsRequest(WithdrawRequests activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getString falls back to null when no session has been stored, and that null is what goes
        // into the map.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}
