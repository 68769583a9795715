/*
 * Network failure of starline_markets' request: logs the stack trace, closes dataLoader and shows
 * a short toast asking to check the connection, leaving the list as it was.
 */
package ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.starline_markets;

public final class MarketErrorHandler implements Response.ErrorListener {
    public final starline_markets activity;

    public MarketErrorHandler(starline_markets activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.dataLoader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
