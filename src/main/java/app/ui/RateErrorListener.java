/*
 * On any failed rate request, it prints the error, closes the rate screen's progress dialog and
 * shows a short connection toast; nothing is retried and the rate labels keep their current text.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.rate;

public final class RateErrorListener implements Response.ErrorListener {
    public final rate screen;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.screen.progressDialog.dismiss();
        Toast.makeText(this.screen, "Check your internet connection", 0).show();
    }

    public RateErrorListener(rate rateScreen) {
        this.screen = rateScreen;
    }
}
