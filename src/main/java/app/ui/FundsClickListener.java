/*
 * Routes the funds screen's buttons by index. Index 0 opens withdraw, 1 opens deposit_money, and
 * any other index opens passbook and closes the funds screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.withdraw;

public final class FundsClickListener implements View.OnClickListener {
    public final int index;
    public final funds funds;
    @Override
    public final void onClick(View view) {
        int index = this.index;
        funds funds = this.funds;
        switch (index) {
            case 0: {
                // The withdraw and deposit intents get the same flags value, and the funds screen
                // stays open behind them.
                funds.startActivity(new Intent(funds, withdraw.class).setFlags(268435456));
                break;
            }
            case 1: {
                funds.startActivity(new Intent(funds, deposit_money.class).setFlags(268435456));
                break;
            }
            default: {
                Intent intent = new Intent(funds.getApplicationContext(), passbook.class);
                funds.startActivity(intent);
                // Calling finish after startActivity removes funds from the back stack, so
                // pressing back from passbook does not return here.
                funds.finish();
                break;
            }
        }
    }

    public FundsClickListener(funds funds, int index) {
        this.index = index;
        this.funds = funds;
    }
}
