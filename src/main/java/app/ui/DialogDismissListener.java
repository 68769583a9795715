/*
 * Click handler that closes the AlertDialog it was built with. Each caller passes an index that
 * selects a switch branch, but every branch, including the default, ends by dismissing that same
 * dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.teldaren.androidmatkaa.games;

public final class DialogDismissListener implements View.OnClickListener {
    public final int index;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.index = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Callers pass indexes such as 15, which the bet confirmation dialog uses for its cancel
        // button; any int is accepted.
        int i = this.index;
        // The dialog is held as the Dialog supertype because dismiss is the only call it needs.
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                int gamesValue = games.initialValue;
                dialog.dismiss();
                return;
            case 12:
                int gamesValue2 = games.initialValue;
                dialog.dismiss();
                return;
            case 13:
                int gamesValue3 = games.initialValue;
                dialog.dismiss();
                return;
            case 14:
                int gamesValue4 = games.initialValue;
                dialog.dismiss();
                return;
            case 15:
                int gamesValue5 = games.initialValue;
                dialog.dismiss();
                return;
            case 16:
                dialog.dismiss();
                return;
            // Indexes outside 0 to 16 fall through to here and still dismiss, so an unexpected
            // index never leaves the dialog open.
            default:
                dialog.dismiss();
                return;
        }
    }
}
