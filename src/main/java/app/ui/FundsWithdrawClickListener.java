/*
 * Routes taps from the withdraw section of the funds screen. The index chosen at construction
 * decides the target: 0 opens WithdrawDetails, 1 opens the withdraw screen, and any other value
 * opens my_bids and finishes the funds screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.withdraw;

public final class FundsWithdrawClickListener implements View.OnClickListener {

    public final int index;
    public final funds funds;

    public FundsWithdrawClickListener(funds funds, int index) {
        this.index = index;
        this.funds = funds;
    }

    @Override
    public void onClick(View v) {
        switch (index){
            // Both numbered cases set FLAG_ACTIVITY_NEW_TASK and leave the funds screen open
            // underneath.
            case 0: {
                int defaultValue = funds.DEFAULT_VALUE;
                funds.startActivity(
                        new Intent(funds, WithdrawDetails.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            case 1: {
                int defaultValue = funds.DEFAULT_VALUE;
                funds.startActivity(
                        new Intent(funds, withdraw.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            // Any index other than 0 or 1 lands here.
            default: {
                int defaultValue = funds.DEFAULT_VALUE;
                funds.startActivity(new Intent(
                        funds.getApplicationContext(), my_bids.class));
                // Only this branch closes the funds screen, so Back from my_bids does not return
                // to it.
                funds.finish();
                break;
            }

        }
    }
}
