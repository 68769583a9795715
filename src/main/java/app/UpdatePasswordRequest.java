/*
 * Posts the session from profile's shared preferences together with the password field's text.
 * Both are read when Volley builds the request body, so whatever the field holds at send time is
 * what goes out.
 */
package app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.profile;

import java.util.HashMap;
import java.util.Map;

/** Saves the new password typed on the profile screen. */
public final class UpdatePasswordRequest extends StringRequest {
    public final profile activity;

    public UpdatePasswordRequest(profile activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.shared.getString("session", null));
        params.put("password", activity.password.getText().toString());
        return params;
    }
}
