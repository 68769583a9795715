/*
 * Builds a Volley string request for the chat screen that carries the saved session value in an
 * X-Session-Token header; the method code, URL and listeners go straight to StringRequest.
 */
package app.ui;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.ChatStart;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ChatSessionRequest extends StringRequest {
    public final ChatStart activity;

    public ChatSessionRequest(ChatStart chatStart, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, str, responseListener, errorListener);
        this.activity = chatStart;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        String baseUrl = DialogHelper.BASE_URL;
        // Read on every header build, so a session saved after construction is still sent; null
        // when none was stored.
        hashMap.put("X-Session-Token", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return hashMap;
    }
}
