/*
 * When bazar's market request fails, the stack trace is logged, the pinChecker dialog is closed,
 * and a toast asks the user to check the connection.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.bazar;

public final class MarketListErrorListener implements Response.ErrorListener {
    public final bazar activity;

    public MarketListErrorListener(bazar activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.pinChecker.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
