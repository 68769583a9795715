/*
 * Click listener bound to one offer row of OfferAdapter.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.deposit_money;

/** A deposit offer is chosen: it is marked, and its pay amount goes into the amount field. */
public final class OfferClickListener implements View.OnClickListener {
    public final OfferAdapter adapter;
    public final int position;

    public OfferClickListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Storing the index and calling notifyDataSetChanged rebinds every row, so both the old
        // and the new choice are redrawn.
        adapter.selectedIndex = position;
        // The adapter's listener is then cast to deposit_money, so this works only with that
        // screen; the amount text is payAmounts at the same index.
        adapter.notifyDataSetChanged();
        ((deposit_money) adapter.listener).amountInput.setText(adapter.payAmounts.get(position));
    }
}
