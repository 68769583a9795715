/*
 * When the request for the payout details fails, the stack trace is logged, WithdrawDetails'
 * progressDialog is closed, and a toast asks the user to check the connection.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.WithdrawDetails;

public final class WithdrawDetailsErrorListener implements Response.ErrorListener {
    public final WithdrawDetails activity;

    public WithdrawDetailsErrorListener(WithdrawDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
