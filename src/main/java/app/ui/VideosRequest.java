/*
 * Asks the server for video content with a POST whose form body pairs a fixed onlyContent value of
 * videos with the stored session.
 */
package app.ui;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.Videos;

import java.util.HashMap;
import java.util.Map;

public final class VideosRequest extends StringRequest {

    public final Videos activity;

    public VideosRequest(Videos activity, String s, Response.Listener<String> resultsListener,
                         Response.ErrorListener errorListener) {
        super(1, s, resultsListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("onlyContent", "videos");
        String str = DialogHelper.BASE_URL;
        // A missing session leaves null as the value, while the onlyContent entry is always
        // present.
        stringMap.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session",
                null));
        return stringMap;
    }
}
