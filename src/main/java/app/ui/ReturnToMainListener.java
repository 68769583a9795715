/*
 * Dialog button handler for the deposit screen. It opens MainActivity as a new task and then
 * finishes the deposit activity so back does not return to it. The button index is not checked, so
 * any button does the same.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.deposit_money;

public final class ReturnToMainListener implements DialogInterface.OnClickListener {
    public final deposit_money activity;

    public ReturnToMainListener(deposit_money deposit_moneyVar) {
        this.activity = deposit_moneyVar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        deposit_money activity=this.activity;
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class).setFlags(268435456));
                activity.finish();
    }
}
