package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.ForgotPassword;

/**
 * Any network error hides the loader and shows the same short connectivity toast.
 */
public final class ForgotPasswordErrorListener implements x3.o.a_2 {
    public final ForgotPassword screen;

    @Override
    public final void f(x3.s_2 error) {
        error.printStackTrace();
        this.screen.loader.hideLoader();
        Toast.makeText(this.screen, "Check your internet connection", 0).show();
    }

    public ForgotPasswordErrorListener(ForgotPassword forgotPassword) {
        this.screen = forgotPassword;
    }
}
