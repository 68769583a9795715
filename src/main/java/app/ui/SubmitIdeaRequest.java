/*
 * Builds the form-encoded POST that submits a user's idea. The body carries the saved session
 * token plus the idea field, taken from the screen's input when Volley encodes the request.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import com.teldaren.androidmatkaa.SubmitIdea;

import java.util.HashMap;
import java.util.Map;

public final class SubmitIdeaRequest extends StringRequest {

    public final SubmitIdea submitIdea;

    public SubmitIdeaRequest(
            SubmitIdea submitIdea, String url,
            Response.Listener<String> responseListener,
            Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so getParams supplies the form body.
        super(1, url, responseListener, errorListener);
        this.submitIdea = submitIdea;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        final String baseUrl = DialogHelper.BASE_URL;
        // A missing stored session puts null under "session".
        params.put("session", submitIdea.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        // DialogUtils.putText receives the screen's ideaInput view, the map and the key "idea", so
        // the idea is read at send time rather than when the request is built.
        DialogUtils.putText(submitIdea.ideaInput, params, "idea");
        return params;
    }
}
