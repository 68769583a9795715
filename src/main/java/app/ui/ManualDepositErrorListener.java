/*
 * Handles a failed manual deposit request. It logs the trace, dismisses the activity's
 * requestHelper so the loading indicator ends, and shows a short connectivity toast.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.teldaren.androidmatkaa.manual_deposit;

public final class ManualDepositErrorListener implements Response.ErrorListener {


    /**
     * Supplies both the toast context and the requestHelper to dismiss.
     */
    public final manual_deposit activity;

    public ManualDepositErrorListener(manual_deposit activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Every Volley error ends up here, so the dialog is dismissed on server errors as well as
        // network errors.
        activity.requestHelper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();

    }
}
