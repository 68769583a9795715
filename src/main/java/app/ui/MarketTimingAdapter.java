/*
 * Lists starline markets with their result and whether each is running, and sends a tap to the
 * matching dialog or screen. The constructor takes parallel lists indexed by row. getItemCount
 * follows the times list, while binding reads names, results and open flags at the same index, so
 * those lists must be at least as long as times. A row whose flag is "1" opens through
 * StarlineOpenClickListener and any other row through MarketCloseClickListener2; both listeners
 * read the lists back through this adapter.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.teldaren.androidmatkaa.starline_timings;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class MarketTimingAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Each list is replaced by the constructor's argument, which the adapter keeps by reference,
     * so changes the caller makes to a list show up on the next bind.
     */
    public ArrayList<String> markets = new ArrayList();
    public ArrayList<String> marketNames = new ArrayList();
    public ArrayList<String> openFlags = new ArrayList();
    public ArrayList<String> times = new ArrayList();
    public ArrayList<String> results = new ArrayList();

    public MarketTimingAdapter(starline_timings context, ArrayList markets, ArrayList marketNames, ArrayList openFlags, ArrayList times, ArrayList results) {
        this.context = context;
        this.markets = markets;
        this.marketNames = marketNames;
        this.openFlags = openFlags;
        this.times = times;
        this.results = results;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        MarketViewHolder viewHolder = (MarketViewHolder) holder;
        viewHolder.nameView.setText(this.marketNames.get(i));
        viewHolder.resultView.setText(this.results.get(i));
        // Only the exact string "1" counts as running. Values such as "0", "true" or an empty
        // string show the closed state.
        if (this.openFlags.get(i).equals("1")) {
            viewHolder.statusView.setText("Running now");
            TextView textView = viewHolder.statusView;
            textView.setTextColor(this.context.getResources().getColor(R.color.md_black_1000));
            viewHolder.playImage.setVisibility(View.VISIBLE);
            viewHolder.closeImage.setVisibility(View.GONE);
            viewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.md_green_800));
            // The listener gets the row index, so a tap on row 2 makes it read entry 2 of the
            // lists.
            viewHolder.layout.setOnClickListener(new StarlineOpenClickListener(this, i));
        } else {
            viewHolder.layout.setOnClickListener(new MarketCloseClickListener2(this, i));
            viewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.md_green_800));
            viewHolder.playImage.setVisibility(View.GONE);
            viewHolder.closeImage.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText("Closed for Today");
            viewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.md_red_600));
        }
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row's views for
        // other positions, so each row keeps the listener and colours set here.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MarketViewHolder(DialogUtils.inflate(parent, R.layout.market_timing_layout, parent, false));
    }

    @Override
    public final int getItemCount() {
        // For example, three times with three names, results and flags give three rows. A names
        // list of only two entries would throw when the third row is bound.
        return this.times.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets text,
     * colours, visibility and the click listener.
     */
    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final TextView nameView;
        public final TextView resultView;
        public final TextView statusView;
        public final ImageView playImage;
        public final ImageView closeImage;

        public MarketViewHolder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.layout);
            this.nameView = view.findViewById(R.id.name);
            this.resultView = view.findViewById(R.id.result);
            this.statusView = view.findViewById(R.id.status);
            CountdownView timerView = view.findViewById(R.id.timer);
            this.playImage = view.findViewById(R.id.play_image);
            this.closeImage = view.findViewById(R.id.close_image);
        }
    }
}
