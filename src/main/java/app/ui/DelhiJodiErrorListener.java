/*
 * Handles a failed network call on the jodi markets screen: it logs the error, closes that
 * screen's loading dialog and tells the user to check the connection.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.DelhiJodiMarkets;

public final class DelhiJodiErrorListener implements Response.ErrorListener {

    public final DelhiJodiMarkets activity;

    public DelhiJodiErrorListener(DelhiJodiMarkets activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        DelhiJodiMarkets activity = this.activity;
        // Every kind of failure, such as a timeout, no network or an error status, takes this one
        // path, so the loader is closed on failure just as it is on success.
        activity.historyLoader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
