/*
 * Stores the amount typed for one row of BetAdapter in the adapter's amounts map, keyed by that
 * row's item, and notifies the adapter's callback after every edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the amount typed for one number of BetAdapter, "0" when empty, and reports the change. */
public final class AmountTextWatcher implements TextWatcher {
    public final BetAdapter adapter;
    /**
     * The row index is fixed when the watcher is created, so the watcher always writes to the item
     * at that index.
     */
    public final int position;
    public final BetAdapter.BetViewHolder holder;

    public AmountTextWatcher(BetAdapter adapter, int position, BetAdapter.BetViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Every edit, including deleting the whole amount, replaces the item's entry in the map,
        // so the map holds exactly one amount per item.
        adapter.amounts.put(adapter.items.get(position), text.isEmpty() ? "0" : text);
        // The callback receives the row index after each change, once the map has already been
        // updated.
        adapter.callback.onIndexSelected(position);
    }
}
