package com.teldaren.androidmatkaa;

import android.content.DialogInterface;
import android.content.Intent;

public final class WithdrawOnClickListener implements android.content.DialogInterface.OnClickListener {
    public final withdraw.WithdrawResponseListener responseListener;

    public WithdrawOnClickListener(withdraw.WithdrawResponseListener paramd) {
        super();
        this.responseListener = paramd;
    }

    /**
     * Closes the dialog, then opens WithdrawDetails with return=withdraw through the withdraw
     * screen's second result launcher.
     */
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        withdraw.WithdrawResponseListener paramd = this.responseListener;
        Intent intent = new Intent(paramd.outer, WithdrawDetails.class);
        intent.putExtra("return", "withdraw");
        paramd.outer.secondResultLauncher.launch(intent);
    }
}
