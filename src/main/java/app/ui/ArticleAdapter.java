/*
 * Lists chart titles in a RecyclerView, one TextRow per title. A tap starts the charts activity
 * with an "href" extra taken from the screen's link list. The adapter's titles list only drives
 * display; the link lookup goes through the screen's own lists.
 */
package app.ui;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.MainScreen;
import com.teldaren.androidmatkaa.charts;

import java.util.ArrayList;


/** The chart articles by title; a title opens its article's page. */
public final class ArticleAdapter extends RecyclerView.Adapter<TextRow> {
    public final MainScreen screen;
    public final ArrayList<String> titles;

    public ArticleAdapter(MainScreen screen, ArrayList<String> titles) {
        this.screen = screen;
        this.titles = titles;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        String title = titles.get(position);
        row.text.setText(title);
        // The title's index in screen.titles picks the link at the same index in screen.allLinks,
        // so those two lists must stay parallel; a title missing from screen.titles gives index -1
        // and get throws.
        row.text.setOnClickListener(v -> screen.startActivity(new Intent(screen, charts.class)
                .putExtra("href", screen.allLinks.get(screen.titles.indexOf(title)))));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
