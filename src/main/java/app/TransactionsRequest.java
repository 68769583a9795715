/*
 * Posts only the stored session to the given address for the transactions screen. The session is
 * read from the app's preferences when Volley builds the body, and it is null if none was ever
 * stored.
 */
package app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.transactions;

import java.util.HashMap;
import java.util.Map;

/** The user's deposits. */
public final class TransactionsRequest extends StringRequest {
    public final transactions activity;

    public TransactionsRequest(transactions activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
