/*
 * Volley POST request for the earn screen; its form body holds only the mobile number read from
 * the "cuevasoft" preferences when Volley builds the body, and the given listeners receive the
 * string reply or the error.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.earn;

import java.util.HashMap;
import java.util.Map;

public final class EarnRequest extends StringRequest {
    public final earn activity;

    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        String str = DialogHelper.BASE_URL;
        hashMap.put("mobile", activity.getSharedPreferences("cuevasoft", 0).getString("mobile", null));
        return hashMap;
    }

    public EarnRequest(earn earnScreen, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(1, str, responseListener, errorListener);
        activity = earnScreen;
    }
}
