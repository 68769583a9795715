/*
 * Closes an alert dialog when the view it is attached to is clicked. The mode is stored from the
 * constructor and switched on, but every branch ends in the same dismiss call. That includes the
 * default branch, which catches values outside 0 to 11, so the dialog closes whatever mode was
 * passed.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.teldaren.androidmatkaa.games;

public final class DialogDismissListener3 implements View.OnClickListener {

    /**
     * Any int is accepted here; values other than 0 to 11 reach the default branch.
     */
    public final int mode;
    /**
     * The dialog is held as an AlertDialog and closed through the Dialog type it extends. It must
     * be non-null, or the click throws.
     */
    public final AlertDialog dialog;

    /**
     * Each instance stays tied to the one dialog passed here, so every dialog needs its own
     * listener.
     */
    public DialogDismissListener3(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * Dismissing a dialog that is no longer showing has no effect, so a second click before the
     * view disappears does nothing more.
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Every mode only closes the dialog; the mode tells which screen opened it
        switch (mode) {
            case 0:
                {
                    dialog.dismiss();
                    return;
                }
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                {
                    String str = DialogHelper.BASE_URL;
                    dialog.dismiss();
                    return;
                }
            case 4:
                {
                    dialog.dismiss();
                    return;
                }
            case 5:
                dialog.dismiss();
                return;
            case 6:
                {
                    int requestCode = games.requestCode;
                    dialog.dismiss();
                    return;
                }
            case 7:
                {
                    int requestCode = games.requestCode;
                    dialog.dismiss();
                    return;
                }
            case 8:
                {
                    int requestCode = games.requestCode;
                    dialog.dismiss();
                    return;
                }
            case 9:
                {
                    int requestCode = games.requestCode;
                    dialog.dismiss();
                    return;
                }
            case 10:
                {
                    int requestCode = games.requestCode;
                    dialog.dismiss();
                    return;
                }
            case 11:
                dialog.dismiss();
                return;
            default:
                {
                    dialog.dismiss();
                    return;
                }
        }
    }
}
