/*
 * Cancels its dialog when pressed; BettingGroup uses it on the total-range alert.
 */
package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

// Listener for Okay button
public final class OkayClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
