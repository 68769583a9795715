/*
 * Click handler for a dialog button: it cancels the dialog, then finishes the activity held in the
 * owning withdraw dialog's outer field.
 */
package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final withdraw.WithdrawDialog owner;
    public ExitDialogListener(withdraw.WithdrawDialog owner) {
        this.owner=owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        owner.outer.finish();
    }
}
