/*
 * Builds a Volley string request for one content page. Which page is asked for depends on the kind
 * of activity that owns the request, and the stored session is attached as a form parameter.
 */
package core;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.howot;

import java.util.HashMap;
import java.util.Map;

/** Asks for one page of text, "how to play" or the notice, with the stored session. */
public final class ActivityRequest extends StringRequest {
    public final AppCompatActivity activity;

    public ActivityRequest(AppCompatActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A howot screen asks for how_to_play, and every other activity asks for notice.
        params.put("onlyContent", activity instanceof howot ? "how_to_play" : "notice");
        // session is null when nothing was stored under that key.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}
