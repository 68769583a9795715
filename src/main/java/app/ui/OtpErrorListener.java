/*
 * Volley error listener shared by ForgotPassword and OTPVerification; the two constructors admit
 * only those screens.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.ForgotPassword;
import com.teldaren.androidmatkaa.OTPVerification;

/** Hides the screen's loader and shows the connectivity toast. */
public final class OtpErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public OtpErrorListener(ForgotPassword activity) {
        this.activity = activity;
    }

    public OtpErrorListener(OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Each screen keeps its progress dialog in a different field, loader or adapter, and
        // instanceof picks which to dismiss before the toast.
        if (activity instanceof ForgotPassword) {
            ((ForgotPassword) activity).loader.dismiss();
        } else {
            ((OTPVerification) activity).adapter.dismiss();
        }
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
