/*
 * Handles a failed Volley request for the CrossingJodi screen by printing the error's stack trace
 * and showing a short toast telling the user to check the internet connection.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.CrossingJodi;

public final class CrossingErrorListener implements Response.ErrorListener {
    public final CrossingJodi activity;

    public CrossingErrorListener(CrossingJodi activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
