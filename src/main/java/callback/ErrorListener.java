/*
 * Handles a failed request for the screen it was built for. It prints the error, closes the shared
 * progress helper and shows a connection toast, taking the same steps for every id.
 */
package callback;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;

import app.ui.ProgressDialogHelper;

import callbacks.LoginErrorCallback;

/** Request errors of several screens, picked by id: 9 LoginUsername. */
public final class ErrorListener implements LoginErrorCallback {
    public final Activity target;
    public final int id;
    public final ProgressDialogHelper progress;

    public ErrorListener(Activity target, int id, ProgressDialogHelper progress) {
        this.target = target;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Closing the progress first leaves the screen usable after any failure.
        progress.dismiss();
        Toast.makeText(target, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
