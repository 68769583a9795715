/*
 * Routes taps from the deposit section of the funds screen. The index given at construction picks
 * the target: 0 opens the transactions screen with type "deposit", 1 opens deposit history, and
 * any other value reopens the funds screen and closes the current one.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.DepositHistory;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.transactions;

public final class FundsDepositClickListener implements View.OnClickListener {

    public final int index;
    public final funds funds;

    public FundsDepositClickListener(funds funds, int index) {
        this.index = index;
        this.funds = funds;
    }

    @Override
    public void onClick(View v) {
        switch (index){
            // The "type" extra tells the shared transactions screen which flow to show.
            case 0: {
                int defaultValue = funds.DEFAULT_VALUE;
                funds.startActivity(
                        new Intent(funds, transactions.class)
                                .putExtra("type", "deposit")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            case 1: {
                int defaultValue = funds.DEFAULT_VALUE;
                funds.startActivity(
                        new Intent(funds, DepositHistory.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            // Covers every index other than 0 and 1.
            default: {
                int defaultValue = funds.DEFAULT_VALUE;
                // Starts a fresh funds activity from the application context.
                funds.startActivity(
                        new Intent(
                                funds.getApplicationContext(), funds.class));
                // finish after starting the new instance, so the old funds screen is dropped from
                // the back stack instead of being stacked under the new one.
                funds.finish();
                break;
            }

        }
    }
}
