package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

/** The users found by the admin's search; a row opens (or starts) the chat with that user. */
public final class ChatStartAdapter extends RecyclerView.Adapter<ChatStartAdapter.Row> {
    public final ArrayList<ChatStartItem> items;
    public final ChatItemListener context;

    public ChatStartAdapter(ArrayList<ChatStartItem> items, ChatItemListener context) {
        this.items = items;
        this.context = context;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ChatStartItem item = items.get(position);
        row.text.setText(item.name + " ( " + item.info + " )");
        row.text.setOnClickListener(new ChatStartClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
