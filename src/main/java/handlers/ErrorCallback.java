/*
 * Ends a failed request for the howot screen by printing the error, closing its page loader and
 * showing a connection toast.
 */
package handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.howot;

/** Request errors of several screens, picked by id: 13 howot. */
public final class ErrorCallback implements Response.ErrorListener {
    public final int id;
    public final Object target;

    public ErrorCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The cast applies whatever the id, so target must be a howot instance.
        howot activity = (howot) target;
        activity.pageLoader.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
