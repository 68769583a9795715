/*
 * A Volley string request for the notifications screen that sends the saved session value as its
 * "session" parameter; the method code, URL and listeners go straight to StringRequest.
 */
package app.ui;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.Notifications;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SessionRequest extends StringRequest {
    public final Notifications notifications;

    public SessionRequest(Notifications notifications, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(1, str, responseListener, errorListener);
        this.notifications = notifications;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String baseUrl = DialogHelper.BASE_URL;
        // Looked up each time Volley asks for parameters; null when no session was saved.
        hashMap.put("session", this.notifications.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return hashMap;
    }
}
