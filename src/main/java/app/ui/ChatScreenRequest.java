/*
 * A Volley GET request (method code 0) for the chat screen that sends the stored session in an
 * "X-Session-Token" header rather than in a body.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import com.teldaren.androidmatkaa.ChatScreen;

import java.util.HashMap;
import java.util.Map;

public final class ChatScreenRequest extends StringRequest {
    public final ChatScreen chatScreen;

    public ChatScreenRequest(ChatScreen chatScreen, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.chatScreen = chatScreen;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The token is read from the "cuevasoft" preferences each time headers are built. With no
        // stored session the header value is null.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Session-Token", chatScreen.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return headers;
    }
}
