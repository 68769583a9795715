/*
 * When bank_history's request fails, the stack trace is logged, the pinChecker dialog that covered
 * the request is closed, and a short toast asks the user to check the connection.
 */
package app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.bank_history;

public final class BankHistoryErrorListener implements Response.ErrorListener {
    public final bank_history activity;

    public BankHistoryErrorListener(bank_history activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.pinChecker.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
