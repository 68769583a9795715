/*
 * POSTs the stored session to a starline endpoint. Volley calls getParams when it builds the
 * request body, so the session is read at that point rather than when the request object is
 * created.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.starline_markets;

import java.util.HashMap;
import java.util.Map;

public final class StarlineSessionRequest extends StringRequest {

    public final starline_markets activity;

    public StarlineSessionRequest(starline_markets activity, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map params = new HashMap();
        String str = DialogHelper.BASE_URL;
        // If no session was saved, the map holds null under the session key.
        params.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}
