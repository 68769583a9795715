/*
 * Kind 0 closes WithdrawDetails. Any other kind opens my_bids on top of it with no extras, so
 * every value other than 0 acts like 1.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.my_bids;

/** The payout details screen: 0 back; 1 my bids. */
public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawDetails activity;
    public final int kind;

    public WithdrawClickListener(WithdrawDetails activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, my_bids.class));
        }
    }
}
