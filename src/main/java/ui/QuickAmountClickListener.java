/*
 * Holds one fixed amount string; a click replaces the text of deposit_money's amount field with it
 * rather than adding to it.
 */
package ui;

import android.view.View;

import com.teldaren.androidmatkaa.deposit_money;

/** A quick deposit amount fills the amount field. */
public final class QuickAmountClickListener implements View.OnClickListener {
    public final deposit_money activity;
    public final String amount;

    public QuickAmountClickListener(deposit_money activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        activity.amountInput.setText(amount);
    }
}
