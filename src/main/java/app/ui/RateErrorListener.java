package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.rate;

/**
 * Any failure hides the progress dialog and shows a short connectivity toast.
 */
public final class RateErrorListener implements x3.o.a_2 {
    public final rate screen;

    @Override
    public final void f(x3.s_2 error) {
        error.printStackTrace();
        this.screen.progressDialog.hideLoader();
        Toast.makeText(this.screen, "Check your internet connection", 0).show();
    }

    public RateErrorListener(rate rateScreen) {
        this.screen = rateScreen;
    }
}
