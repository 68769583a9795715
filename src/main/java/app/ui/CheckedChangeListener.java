/*
 * Copies a market check box's state into its SelectionItem.
 */
package app.ui;

import android.widget.CompoundButton;

/** A market's box in the bid history filter: the item follows its tick. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBoxAdapter adapter;
    public final SelectionItem item;
    public final int position;

    public CheckedChangeListener(CheckBoxAdapter adapter, SelectionItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the flag changes; the adapter is not notified, so no row is redrawn.
        item.selected = checked;
    }
}
