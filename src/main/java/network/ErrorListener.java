/*
 * Ends a failed ResultHistory request by printing the error, dismissing the screen's helper and
 * showing a connection toast.
 */
package network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.ResultHistory;

/** Request errors of several screens, picked by id: 14 ResultHistory. */
public final class ErrorListener implements Response.ErrorListener {
    public final int id;
    public final Object target;

    public ErrorListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // target is cast to ResultHistory for every id.
        ResultHistory activity = (ResultHistory) target;
        activity.helper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
