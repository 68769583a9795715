/*
 * Closes the game history filter dialog without applying it. The five checkboxes are reset to the
 * flags stored on GameHistory, and the market list is restored from savedMarkets before the dialog
 * is dismissed. Both a button tap and a cancel (back or outside touch) take this same path.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.teldaren.androidmatkaa.GameHistory;

/**
 * One instance can serve as the button's click listener and as the dialog's cancel listener.
 */
public final class GameHistoryFilterClickListener implements View.OnClickListener, android.content.DialogInterface.OnCancelListener {

    public final GameHistory history;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox fifthCheckBox;
    public final AlertDialog dialog;

    public GameHistoryFilterClickListener(
            GameHistory history, CheckBox firstCheckBox, CheckBox secondCheckBox,
            CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox,
            AlertDialog dialog) {
        this.history = history;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The boxes take their state from the history, not the other way round, so edits made in
        // the dialog are thrown away.
        firstCheckBox.setChecked(history.openOnly);
        secondCheckBox.setChecked(history.closeOnly);
        thirdCheckBox.setChecked(history.winOnly);
        fourthCheckBox.setChecked(history.lossOnly);
        fifthCheckBox.setChecked(history.pendingOnly);
        // Puts back the saved list reference itself, then tells the adapter to redraw.
        history.marketAdapter.items = history.savedMarkets;
        history.marketAdapter.notifyDataSetChanged();
        history.marketAdapter.notifyDataSetChanged();
        // Called after the reset, so the dialog closes with its boxes already matching the stored
        // flags.
        dialog.dismiss();
    }

    /** Cancelling the dialog puts it back the same way. */
    @Override
    public void onCancel(android.content.DialogInterface dialogInterface) {
        // onClick never reads its View argument, so null can be passed.
        onClick(null);
    }
}
