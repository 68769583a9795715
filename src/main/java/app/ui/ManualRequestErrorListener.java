/*
 * On a failed Volley request from manual_request, prints the stack trace, dismisses the screen's
 * requestHelper, then shows a short toast asking the user to check the internet connection.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.manual_request;

public final class ManualRequestErrorListener implements Response.ErrorListener {
    public final manual_request activity;

    public ManualRequestErrorListener(manual_request activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.requestHelper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
