/*
 * Handles a failed withdraw requests fetch. It logs the trace, dismisses the activity's progress
 * dialog and shows a short connectivity toast.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.WithdrawRequests;

public final class WithdrawRequestsErrorListener implements Response.ErrorListener {

    public final WithdrawRequests activity;

    public WithdrawRequestsErrorListener(WithdrawRequests activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, including HTTP error replies, ends on the same toast.
        error.printStackTrace();
        // The activity's progressDialog must exist by the time the request fails.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
