/*
 * Volley error listener for the earn screen.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.earn;

public final class ReferCodeErrorListener implements Response.ErrorListener {
    public final earn activity;

    public ReferCodeErrorListener(earn activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The loading dialog is dismissed before the toast so it does not stay open after the
        // failure.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
