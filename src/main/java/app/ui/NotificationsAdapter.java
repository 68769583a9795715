package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

/** The notifications: title and text, each handed to the callback when tapped. */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Row> {
    /** A tap on the item at the index. */
    public interface OnItemClick {
        void onClick(int index, View view);
    }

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
        row.text.setText(titles.get(position) + "\n" + descriptions.get(position));
        row.text.setOnClickListener(v -> callback.onClick(row.getBindingAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
