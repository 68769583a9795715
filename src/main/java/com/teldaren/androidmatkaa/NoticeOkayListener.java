/*
 * Cancels the dialog it is attached to and does nothing more; betting uses it for the total-range
 * notice's Okay button.
 */
package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

public final class NoticeOkayListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
