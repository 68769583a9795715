/*
 * Adds family sangam bets. Both typed pannas expand to their families and the amount is checked
 * against the minimum. Every open and close pairing then becomes a bet, and the list redraws with
 * the new total before the inputs are cleared.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.teldaren.androidmatkaa.FamilySangam;

import app.ui.BetsAdapter;
import app.ui.DialogHelper;

/**
 * FamilySangam's add (7): every panna of the open panna's family with every panna of the close
 * panna's family, each pair a bet at the typed amount.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int id;
    public final FamilySangam screen;

    public ViewClickListener(int id, FamilySangam screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        FamilySangam f = screen;
        String[] open = FamilySangam.getFamilyNumbers(f.firstInput.getText().toString());
        String[] close = FamilySangam.getFamilyNumbers(f.secondInput.getText().toString());
        // An empty family for either side stops the add with a toast, so nothing is added.
        if (open.length == 0 || close.length == 0) {
            Toast.makeText(f, "Please select A valid number", Toast.LENGTH_SHORT).show();
            return;
        }
        String amount = f.amountInput.getText().toString();
        // An empty amount is caught before parseInt; a non-numeric amount makes parseInt throw
        // NumberFormatException.
        if (amount.isEmpty() || Integer.parseInt(amount) < DialogHelper.minAmount) {
            f.amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
            return;
        }
        for (String a : open) {
            for (String b : close) {
                // The nested loops give every pairing: families of 3 and 4 pannas add 12 bets,
                // each at the same amount.
                f.selectedNumbers.add(a + " - " + b);
                f.selectedAmounts.add(amount);
                // An empty type keeps the three lists the same length.
                f.selectedTypes.add("");
            }
        }
        f.totalAmount = BetsAdapter.show(f.bidRecycler, f.bottomBar, f.bidNumberView, f.totalAmountView, f.selectedNumbers, f.selectedAmounts, f.selectedTypes, f);
        f.firstInput.setText("");
        f.secondInput.setText("");
        f.amountInput.setText("");
    }
}
