/*
 * Handles navigation controls on the bids screen, picked by mode. Mode 0 shows result history with
 * type main, mode 1 shows game history with type jackpot, and any other mode switches to the funds
 * screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.ResultHistory;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.my_bids;

public final class MyBidsNavListener implements View.OnClickListener {

    public final int mode;
    public final my_bids activity;

    public MyBidsNavListener(my_bids activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        my_bids activity = this.activity;
        switch (mode) {
            case 0:
                {
                    int requestCode = my_bids.requestCode;
                    activity.startActivity(new Intent(activity, ResultHistory.class).putExtra("type", "main")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            case 1:
                {
                    int requestCode = my_bids.requestCode;
                    // The jackpot type is passed to GameHistory, not ResultHistory as in the other
                    // branch.
                    activity.startActivity(new Intent(activity, GameHistory.class).putExtra("type", "jackpot")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            default:
                {
                    int requestCode = my_bids.requestCode;
                    activity.startActivity(new Intent(activity.getApplicationContext(), funds.class));
                    // Calling finish after starting funds removes the bids screen, so going back
                    // from funds skips it; the other modes leave the bids screen on the stack.
                    activity.finish();
                    return;
                }
        }
    }
}
