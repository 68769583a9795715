/*
 * Opens the deposit request form from the manual deposit screen, carrying the amount chosen there.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.manual_deposit;
import com.teldaren.androidmatkaa.manual_request;

/** manual_deposit's submit: the deposit request form opens for the chosen amount. */
public final class SubmitClickListener implements View.OnClickListener {
    public final manual_deposit activity;

    public SubmitClickListener(manual_deposit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // amount is read at the tap, not when the listener is made, so the latest choice is sent.
        activity.startActivity(new Intent(activity, manual_request.class).putExtra("amount", activity.amount));
    }
}
