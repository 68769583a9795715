/*
 * Cancels its dialog and nothing more; betting attaches it to the Okay button of the per-bet range
 * error.
 */
package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

public final class RangeErrorOkayListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
