/*
 * A Volley POST request (method code 1) for the WithdrawDetails screen whose body carries only the
 * stored session, read from the screen's preferences.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import app.WithdrawDetailsErrorListener;
import app.WithdrawDetailsResponseListener;
import com.teldaren.androidmatkaa.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawDetailsRequest extends StringRequest {
    public final WithdrawDetails withdrawDetails;

    public WithdrawDetailsRequest(WithdrawDetails fragment, String url, WithdrawDetailsResponseListener responseListener, WithdrawDetailsErrorListener errorListener) {
        super(1, url, responseListener, errorListener);
        withdrawDetails = fragment;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The session is read when Volley builds the body; if none is stored, the value sent is
        // null.
        params.put("session", withdrawDetails.preferences.getString("session", null));
        return params;
    }
}
