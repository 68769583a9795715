/*
 * Reacts to a choice in the deposit options dialog, with the mode given at construction picking
 * the action. Mode 0 starts a direct UPI payment on the deposit screen. Any other mode opens the
 * manual deposit screen with the typed amount.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.manual_deposit;

import java.security.SecureRandom;

public final class DepositOptionListener implements View.OnClickListener {

    public final int mode;
    public final deposit_money activity;
    public final AlertDialog dialog;

    public DepositOptionListener(deposit_money activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        deposit_money activity = this.activity;
        switch (mode) {
            case 0:
                {
                    SecureRandom random = deposit_money.random;
                    // The provider is passed as a fixed string, and the dialog closes right after
                    // the payment is started.
                    activity.startDirectUpiPayment("paytm");
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    SecureRandom random = deposit_money.random;
                    // When the amount fails validation, nothing is started and the dialog stays
                    // open so the user can correct the amount.
                    if (activity.validateAmount()) {
                        activity.startActivity(new Intent(activity, manual_deposit.class)
                                .putExtra("amount", activity.amountInput.getText().toString())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }
}
