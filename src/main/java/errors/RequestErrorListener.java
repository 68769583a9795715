/*
 * Ends a failed request for the earn screen by printing the error, closing its loading dialog and
 * showing a connection toast.
 */
package errors;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.earn;

/** Request errors of several screens, picked by id: 12 earn. */
public final class RequestErrorListener implements Response.ErrorListener {
    public final int id;
    public final Object target;

    public RequestErrorListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The cast applies whatever the id, so target must be an earn instance.
        earn activity = (earn) target;
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
