/*
 * Handles a failed withdraw-screen request by printing the error's stack trace, closing the
 * activity's loader dialog and showing a short toast that asks the user to check their connection.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.withdraw;

public final class WithdrawErrorListener implements Response.ErrorListener {
    public final withdraw activity;

    public WithdrawErrorListener(withdraw activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
