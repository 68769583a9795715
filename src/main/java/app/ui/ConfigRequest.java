/*
 * A POST StringRequest that also keeps the splash activity.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.splash;

/** Asks the server for the app's settings (get_config); no session exists yet, so none is sent. */
public final class ConfigRequest extends StringRequest {
    public final splash activity;

    public ConfigRequest(splash activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // POST, with StringRequest's default body and headers, since neither getParams nor
        // getHeaders is overridden.
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }
}
