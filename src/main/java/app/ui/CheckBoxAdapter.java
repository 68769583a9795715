/*
 * Binds a list of SelectionItem rows to a RecyclerView, each row a checkbox with a label inflated
 * from item_checkbox. onCreateViewHolder inflates a row and its holder caches the two views.
 * onBindViewHolder copies the item's name and selected flag into them, then attaches a
 * CheckedChangeListener built from this adapter, the item and its position.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.GameHistory;

import java.util.List;

import teldaren.online.play.R;

public final class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxViewHolder> {
    /**
     * Read again on every count and bind, and each position indexes straight into it, so a
     * position past its end makes get() throw.
     */
    public List<SelectionItem> items;

    public static final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView label;

        public CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so later binds reuse them instead of
            // searching the row again.
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.checkBox = checkBox;
            TextView label = (TextView) itemView.findViewById(R.id.textView);
            this.label = label;
        }
    }

    public CheckBoxAdapter(List<SelectionItem> items, GameHistory context) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull CheckBoxAdapter.CheckBoxViewHolder holder, int position) {
        CheckBoxAdapter.CheckBoxViewHolder holder2 = holder;
        // Recycled holders keep the previous item's views, so every field shown must be set again
        // here.
        SelectionItem item = items.get(position);
        holder2.label.setText(item.name);
        // The checked state comes from item.selected. The previous bind's listener is removed and
        // the new one attached only after this, so setting it here triggers neither.
        holder2.checkBox.setOnCheckedChangeListener(null);
        holder2.checkBox.setChecked(item.selected);
        holder2.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, item, position));
    }

    @NonNull
    @Override
    public final CheckBoxAdapter.CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DialogUtils.inflate(parent, R.layout.item_checkbox, parent, false);
        return new CheckBoxAdapter.CheckBoxViewHolder(view);
    }
}
