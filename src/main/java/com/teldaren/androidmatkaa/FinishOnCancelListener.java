package com.teldaren.androidmatkaa;

import android.content.DialogInterface;

/**
 * Cancels the dialog first, then finishes the activity reached through the stored result
 * listener's this$0.
 */
public final class FinishOnCancelListener implements DialogInterface.OnClickListener {
    public final withdraw$ResultListener $activity;
    public FinishOnCancelListener(withdraw$ResultListener resultListener) {
        $activity = resultListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        $activity.this$0.finish();
    }
}
