/*
 * Network failure of starline_timings' request: logs the stack trace, closes dataLoader and shows
 * a short toast asking to check the connection.
 */
package ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.starline_timings;

public final class StarlineErrorHandler implements Response.ErrorListener {
    public final starline_timings activity;

    public StarlineErrorHandler(starline_timings activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.dataLoader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
