package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.crossing;

/**
 * Request error callback for the crossing screen. Every kind of error gets the same connectivity
 * message.
 */
public final class CrossingErrorListener implements x3.o.a_2 {
    public final crossing activity;

    public CrossingErrorListener(crossing activity) {
        this.activity = activity;
    }

    @Override
    public final void f(x3.s_2 error) {
        error.printStackTrace();
        // Hides the loading dialog so the screen does not stay blocked after a failed request.
        activity.loadingDialog.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
