package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.manual_request;

/**
 * Request error callback for the manual request screen. It always reports a connectivity problem,
 * whatever the error was.
 */
public final class ManualRequestErrorListener implements x3.o.a_2 {
    public final manual_request activity;

    public ManualRequestErrorListener(manual_request activity) {
        this.activity = activity;
    }

    @Override
    public final void f(x3.s_2 error) {
        error.printStackTrace();
        // Hides the loading state so the screen can be used again after the failure.
        activity.requestHelper.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
