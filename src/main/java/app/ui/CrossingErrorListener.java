package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.crossing;

/**
 * Request error callback for the crossing screen. Every kind of error gets the same connectivity
 * message.
 */
public final class CrossingErrorListener implements Response.ErrorListener {
    public final crossing activity;

    public CrossingErrorListener(crossing activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Hides the loading dialog so the screen does not stay blocked after a failed request.
        activity.loadingDialog.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
