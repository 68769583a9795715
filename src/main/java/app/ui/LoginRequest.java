/*
 * Sends the username form as a POST request, and the listeners supplied by the login screen handle
 * the reply. The body holds the stored mobile number and the username the user typed.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.LoginUsername;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {

    public final LoginUsername activity;

    public LoginRequest(LoginUsername activity, String url, callbacks.LoginResponseCallback successListener,
                        callbacks.LoginErrorCallback errorListener) {
        super(1, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String url = DialogHelper.BASE_URL;
        LoginUsername activity = this.activity;
        // Here the default is an empty string, so a missing number still yields a non-null value.
        String phone = activity.getSharedPreferences("cuevasoft", 0).getString("mobile", "");
        params.put("mobile", phone);
        // The username field, the map and the key name are handed to DialogUtils.putText for the
        // second entry.
        DialogUtils.putText(activity.usernameField, params, "name");
        return params;
    }
}
