package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

/**
 * Cancels the dialog first, then finishes the activity reached through the stored result
 * listener's outer field.
 */
public final class FinishOnCancelListener implements DialogInterface.OnClickListener {
    public final withdraw.ResultListener resultListener;
    public FinishOnCancelListener(withdraw.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        resultListener.outer.finish();
    }
}
