/*
 * POSTs for the starline rates and time slots; method 1 is Volley's POST. The form carries the
 * session token and the "market" extra of the intent that opened starline_timings, both read when
 * Volley builds the body.
 */
package ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.starline_timings;

import java.util.HashMap;
import java.util.Map;

import app.ui.StarlineResponseHandler;

/** Asks for the rates and time slots of the starline market that the screen was opened for. */
public final class StarlineTimingsRequest extends StringRequest {
    public final starline_timings activity;

    public StarlineTimingsRequest(starline_timings activity, String url, StarlineResponseHandler listener, StarlineErrorHandler errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        String market = activity.getIntent().getStringExtra("market");
        // A missing extra is sent as an empty market rather than a null value in the form.
        params.put("market", market == null ? "" : market);
        return params;
    }
}
