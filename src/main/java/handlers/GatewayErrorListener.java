/*
 * Ends a failed gateway request on the deposit screen by closing its loading dialog and showing a
 * connection toast, whatever the error was.
 */
package handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.deposit_money;

/** The gateway could not be reached (25). */
public final class GatewayErrorListener implements Response.ErrorListener {
    public final int id;
    public final deposit_money activity;

    public GatewayErrorListener(int id, deposit_money activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Closing the dialog first keeps the screen from staying blocked.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
