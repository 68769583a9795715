/*
 * RecyclerView adapter over parallel string lists, one index per market. Each bind shows the
 * display name, result and slot time, decides from openFlags whether the market runs, colours the
 * status and dims the play button to match, and wires the play and chart buttons with this adapter
 * and the row's position.
 */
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

/**
 * The jackpot markets' grid: each market's name, slot time, result and whether it takes bets; a
 * running one opens its games (MarketClickListener2), every one its chart (ChartClickListener2).
 */
public final class MarketsAdapter extends RecyclerView.Adapter<MarketsAdapter.Row> {
    public final Context context;
    public final ArrayList<String> markets;
    /**
     * A market runs only when its flag is exactly "1"; any other value, such as "0" or "true",
     * shows it closed.
     */
    public final ArrayList<String> openFlags;
    public final ArrayList<String> timings;
    public final ArrayList<String> results;
    /**
     * names is what a row shows, while markets only sets the item count, so every other list must
     * be at least as long as markets.
     */
    public final ArrayList<String> names;

    public MarketsAdapter(Context context, ArrayList<String> markets, ArrayList<String> openFlags, ArrayList<String> timings,
                          ArrayList<String> results, ArrayList<String> names) {
        this.context = context;
        this.markets = markets;
        this.openFlags = openFlags;
        this.timings = timings;
        this.results = results;
        this.names = names;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView result;
        final TextView time;
        final TextView status;
        final View play;
        final View chart;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            result = view.findViewById(R.id.result);
            time = view.findViewById(R.id.open_time);
            status = view.findViewById(R.id.status);
            play = view.findViewById(R.id.play_game);
            chart = view.findViewById(R.id.chart);
            // The shared result_layout also has a close time and a timer, which these rows hide;
            // open_time carries the slot time.
            view.findViewById(R.id.close_time).setVisibility(View.GONE);
            view.findViewById(R.id.timer).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.name.setText(names.get(position));
        row.result.setText(results.get(position));
        row.time.setText(timings.get(position));
        boolean running = openFlags.get(position).equals("1");
        row.status.setText(running ? "Running now" : "Closed for Today");
        row.status.setTextColor(context.getResources().getColor(running ? R.color.md_green_800 : R.color.md_red_600));
        // Rows are recycled, so a closed market sets a null listener to drop one left from an
        // earlier running market, and 0.4 alpha marks the button as unavailable.
        row.play.setOnClickListener(running ? new MarketClickListener2(this, position) : null);
        row.play.setAlpha(running ? 1f : 0.4f);
        // The chart button is wired for every market, running or closed.
        row.chart.setOnClickListener(new ChartClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }
}
