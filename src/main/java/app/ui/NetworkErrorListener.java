/*
 * Handles failed Volley calls on the deposit screen. Each instance carries a mode, but every
 * branch, the default included, prints the error, closes the screen's loading dialog and shows the
 * same connection message. The mode therefore does not change what the user sees.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.deposit_money;

import java.security.SecureRandom;

public final class NetworkErrorListener implements Response.ErrorListener {

    public final int mode;
    public final deposit_money activity;

    /**
     * Any mode value is accepted; values other than 0 and 1 go to the default branch.
     */
    public NetworkErrorListener(deposit_money activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int mode = this.mode;
        deposit_money activity = this.activity;
        // Every request of the deposit screen reports a failed call the same way
        switch (mode) {
            case 0:
                {
                    SecureRandom random = deposit_money.random;
                    error.printStackTrace();
                    // The loading dialog is closed before the message appears, so it is not left
                    // open after a failed call.
                    activity.loadingDialog.dismiss();
                    Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    SecureRandom random = deposit_money.random;
                    error.printStackTrace();
                    activity.loadingDialog.dismiss();
                    Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                {
                    SecureRandom random = deposit_money.random;
                    error.printStackTrace();
                    activity.loadingDialog.dismiss();
                    Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
