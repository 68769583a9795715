/*
 * RecyclerView adapter over two parallel lists, one row per name, on the market_starline_layout
 * row.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

/** Today's results: each market or slot with its result. */
public final class ResultsListAdapter extends RecyclerView.Adapter<ResultsListAdapter.Row> {
    public final ArrayList<String> names;
    /**
     * Read by position while names sets the count, so results must be at least as long.
     */
    public final ArrayList<String> results;

    public ResultsListAdapter(ArrayList<String> names, ArrayList<String> results) {
        this.names = names;
        this.results = results;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView result;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            // The result is shown in the view whose id is time.
            result = view.findViewById(R.id.time);
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView adds the row itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_starline_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.name.setText(names.get(position));
        row.result.setText(results.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
