/*
 * Handles a failed Volley request from the ForgotPassword screen. Every kind of failure gets the
 * same handling: the error is printed, the screen's loader is dismissed and a connection toast is
 * shown.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.ForgotPassword;

public final class ForgotPasswordErrorListener implements Response.ErrorListener {
    public final ForgotPassword screen;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The loader is dismissed without a null check, so it must already exist when the request
        // fails.
        this.screen.loader.dismiss();
        Toast.makeText(this.screen, "Check your internet connection", 0).show();
    }

    public ForgotPasswordErrorListener(ForgotPassword forgotPassword) {
        this.screen = forgotPassword;
    }
}
