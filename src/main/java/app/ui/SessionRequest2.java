/*
 * A Volley POST for the DelhiJodiMarkets screen whose only form field is the saved session token.
 * The token is read from the "cuevasoft" preferences when Volley asks for the parameters.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldaren.androidmatkaa.DelhiJodiMarkets;

import java.util.HashMap;
import java.util.Map;

public final class SessionRequest2 extends StringRequest {
    public final DelhiJodiMarkets markets;

    public SessionRequest2(DelhiJodiMarkets markets, String BASE_URL, DelhiJodiResponseListener listener, DelhiJodiErrorListener errorListener) {
        // method 1 is POST
        super(1, BASE_URL, listener, errorListener);
        this.markets = markets;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        SharedPreferences preferences = markets.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        // getString returns null when no "session" key has been saved.
        params.put("session", preferences.getString("session", null));

        return params;
    }
}
