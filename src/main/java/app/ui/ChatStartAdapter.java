/*
 * Lists the admin's user search results as text rows. Each bind attaches a fresh
 * ChatStartClickListener holding this adapter and the row's position, and that listener handles
 * the tap.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


/** The users found by the admin's search; a row opens (or starts) the chat with that user. */
public final class ChatStartAdapter extends RecyclerView.Adapter<TextRow> {
    public final ArrayList<ChatStartItem> items;
    /**
     * Kept for the click listener, which reaches it through the adapter.
     */
    public final ChatItemListener context;

    public ChatStartAdapter(ArrayList<ChatStartItem> items, ChatItemListener context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        ChatStartItem item = items.get(position);
        // A name "A" with info "B" shows as "A ( B )".
        row.text.setText(item.name + " ( " + item.info + " )");
        // The listener keeps the position given at bind time.
        row.text.setOnClickListener(new ChatStartClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
