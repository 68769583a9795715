package app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.MainScreen;
import com.teldaren.androidmatkaa.charts;

import java.util.ArrayList;

import teldaren.online.play.R;

/** The chart articles by title; a title opens its article's page. */
public final class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Row> {
    public final MainScreen screen;
    public final ArrayList<String> titles;

    public ArticleAdapter(MainScreen screen, ArrayList<String> titles) {
        this.screen = screen;
        this.titles = titles;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView title;

        Row(TextView title) {
            super(title);
            this.title = title;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        String title = titles.get(position);
        row.title.setText(title);
        row.title.setOnClickListener(v -> screen.startActivity(new Intent(screen, charts.class)
                .putExtra("href", screen.allLinks.get(screen.titles.indexOf(title)))));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
