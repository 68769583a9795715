/*
 * A Volley GET string request, since method 0 is GET, that sends the stored session token in an
 * X-Session-Token header. The token is read from the ChatStart activity's cuevasoft preferences
 * each time the headers are built.
 */
package app.ui;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.ChatStart;

import callback.ErrorListener;
import callback.ResponseListener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SessionStringRequest extends StringRequest {
    public final ChatStart chatStart;

    public SessionStringRequest(final ChatStart chatStart, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(0, s, listener, errorListener);
        this.chatStart = chatStart;
    }

    @Override
    public final Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<>();
        // When no session is stored, the header value is null.
        hashMap.put("X-Session-Token", this.chatStart.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return hashMap;
    }
}
