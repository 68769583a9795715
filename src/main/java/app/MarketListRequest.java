/*
 * Posts the stored session and bazar's gameType to the given address, and hands the reply to the
 * listener passed in. Volley reads the values when it builds the body.
 */
package app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.bazar;

import java.util.HashMap;
import java.util.Map;

/** The markets that take bets on bazar's game. */
public final class MarketListRequest extends StringRequest {
    public final bazar activity;

    public MarketListRequest(bazar activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The session comes from the app's preferences and is null if none was ever stored.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        params.put("game", activity.gameType);
        return params;
    }
}
