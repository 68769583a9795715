/*
 * RecyclerView adapter that shows each notification as one text row, title over description, and
 * reports taps by index to the callback.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


/** The notifications: title and text, each handed to the callback when tapped. */
public final class NotificationsAdapter extends RecyclerView.Adapter<TextRow> {
    /** A tap on the item at the index. */
    public interface OnItemClick {
        void onClick(int index, View view);
    }

    /**
     * Parallel lists read by position, with titles setting the count, so descriptions must be at
     * least as long.
     */
    public final ArrayList<String> titles, descriptions, images;
    public final OnItemClick callback;
    public final Context context;

    public NotificationsAdapter(ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<String> images, OnItemClick callback, Context context) {
        this.titles = titles;
        this.descriptions = descriptions;
        this.images = images;
        this.callback = callback;
        this.context = context;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TextRow builds the row view, and its text view is the only one this adapter fills.
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        row.text.setText(titles.get(position) + "\n" + descriptions.get(position));
        // The index is read at tap time with getBindingAdapterPosition, not the bound position, so
        // it stays right after items shift; while the row is being removed it can be
        // RecyclerView.NO_POSITION (-1), which reaches the callback as is.
        row.text.setOnClickListener(v -> callback.onClick(row.getBindingAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
