package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

// Listener for the negative button of the single bet range dialog
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener still runs.
        dialog.cancel();
    }
}
