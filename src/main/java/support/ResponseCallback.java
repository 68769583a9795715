/*
 * Shows the howot screen's page. The target is cast to howot, its pageLoader closes, and the
 * reply's "content" string is loaded into its WebView as UTF-8 HTML with no base URL. A reply
 * without "content" opens the error dialog.
 */
package support;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.howot;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Request responses of several screens, picked by id: 22 howot, its page of text. */
public final class ResponseCallback implements Response.Listener<String> {
    public final int id;
    public final Object target;

    public ResponseCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        // The cast throws ClassCastException for any target that is not a howot.
        howot activity = (howot) target;
        activity.pageLoader.dismiss();
        try {
            activity.webView.loadDataWithBaseURL(null, new JSONObject(response).getString("content"), "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
