/*
 * Handles a failed chart menu request. It logs the stack trace, dismisses the activity's
 * sessionHelper so the loading indicator does not stay up, and shows a short connectivity toast.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.chart_menu;

public final class ChartMenuErrorListener implements Response.ErrorListener {


    public final chart_menu activity;

    public ChartMenuErrorListener(chart_menu activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every kind of Volley failure ends up here, including server errors, not just lost
        // connections.
        error.printStackTrace();
        // The activity must have set sessionHelper before the request is sent.
        activity.sessionHelper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
