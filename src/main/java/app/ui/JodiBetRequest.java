/*
 * Posts a jodi bet through Volley and routes the reply and any failure to the listeners given to
 * the constructor.
 */
package app.ui;

import android.content.Context;

import com.teldaren.androidmatkaa.CrossingJodi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

/**
 * Sends a jodi bet. getParams() reads the number, amount, market and total from the crossing
 * screen at send time.
 */
public final class JodiBetRequest extends StringRequest {
    public final CrossingJodi activity;

    public JodiBetRequest(CrossingJodi cross, String url, JodiResponseListener jodi, CrossingErrorListener crossingErrorListener) {
        // Method 1 is Volley's POST.
        super(1, url, jodi, crossingErrorListener);
        this.activity = cross;
    }

    @Override
    protected final Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The two lists are joined with commas and pair up by position. Numbers 12 and 45 with
        // amounts 10 and 20 become "12,45" and "10,20", so both lists must keep the same length
        // and order.
        params.put("number", android.text.TextUtils.join(",", activity.bidNumbers));
        params.put("amount", android.text.TextUtils.join(",", activity.bidAmounts));
        params.put("bazar", activity.market);
        params.put("total", "" + activity.totalAmountView.getText().toString());
        params.put("game", "jodi");
        // mobile and session come from the app's private preferences file and are null if they
        // were never saved.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));

        return params;
    }
}
