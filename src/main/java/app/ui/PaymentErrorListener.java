/*
 * Volley error listener for the request that DepositHistory sends.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.DepositHistory;

public final class PaymentErrorListener implements Response.ErrorListener {
    public final DepositHistory activity;

    public PaymentErrorListener(DepositHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The loader is dismissed first so it does not stay open after a failure; the toast is the
        // only message shown.
        activity.loader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
