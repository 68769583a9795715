/*
 * Dialog button handler: a click cancels the dialog, then opens WithdrawDetails from the activity
 * in the response listener's outer field, through that activity's secondResultLauncher.
 */
package com.teldaren.androidmatkaa;

import android.content.DialogInterface;
import android.content.Intent;

public final class WithdrawOnClickListener implements android.content.DialogInterface.OnClickListener {
    public final withdraw.WithdrawResponseListener responseListener;

    public WithdrawOnClickListener(withdraw.WithdrawResponseListener responseListener) {
        super();
        this.responseListener = responseListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        Intent intent = new Intent(responseListener.outer, WithdrawDetails.class);
        // The "return" extra carries "withdraw" to the opened screen.
        intent.putExtra("return", "withdraw");
        responseListener.outer.secondResultLauncher.launch(intent);
    }
}
