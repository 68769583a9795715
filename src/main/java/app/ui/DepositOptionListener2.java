/*
 * Click handler for one entry of the deposit-method dialog shown on deposit_money. Option 0 starts
 * the gateway payment named "upigateway", and any other value opens manual_deposit in a new task.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.manual_deposit;

public final class DepositOptionListener2 implements View.OnClickListener {
    public final int option;
    public final deposit_money activity;
    public final AlertDialog dialog;

    public DepositOptionListener2(deposit_money activity, AlertDialog dialog, int option) {
        this.option = option;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int option = this.option;
        Dialog dialog = this.dialog;
        deposit_money activity = this.activity;

        // Any option other than 0, including negative values, takes the manual deposit path.
        switch (option) {
            case 0: {
                activity.startGatewayPayment("upigateway");
                // Both branches dismiss the chooser dialog after acting, so it does not remain
                // over the next step.
                dialog.dismiss();
                break;
            }
            default: {
                activity.startActivity(new Intent(activity, manual_deposit.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                dialog.dismiss();
                break;
            }
        }

    }
}
