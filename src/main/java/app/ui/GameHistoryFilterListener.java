/*
 * Applies the game history filter dialog when the apply button is tapped. It copies the five
 * checkbox states and the market adapter's current items into GameHistory. It then closes the
 * dialog and reloads the bids.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.teldaren.androidmatkaa.GameHistory;

public final class GameHistoryFilterListener implements View.OnClickListener {
    public final GameHistory gameHistory;
    public final CheckBox openCheck;
    public final CheckBox closeCheck;
    public final CheckBox winCheck;
    public final CheckBox lossCheck;
    public final CheckBox pendingCheck;
    public final AlertDialog dialog;
    @Override
    public final void onClick(View view) {
        GameHistory gameHistory = this.gameHistory;
        gameHistory.openOnly = openCheck.isChecked();
        gameHistory.closeOnly = closeCheck.isChecked();
        gameHistory.winOnly = winCheck.isChecked();
        gameHistory.lossOnly = lossCheck.isChecked();
        gameHistory.pendingOnly = pendingCheck.isChecked();
        gameHistory.savedMarkets = gameHistory.marketAdapter.items;
        dialog.dismiss();
        // page is reset before fetchBids so the filtered results start from the first page instead
        // of continuing the previous paging.
        gameHistory.page = 0;
        gameHistory.fetchBids();
    }

    public GameHistoryFilterListener(GameHistory gameHistory, CheckBox openCheck, CheckBox closeCheck, CheckBox winCheck, CheckBox lossCheck, CheckBox pendingCheck, AlertDialog dialog) {
        this.gameHistory = gameHistory;
        this.openCheck = openCheck;
        this.closeCheck = closeCheck;
        this.winCheck = winCheck;
        this.lossCheck = lossCheck;
        this.pendingCheck = pendingCheck;
        this.dialog = dialog;
    }
}
