/*
 * Lists market names in a RecyclerView, one row per string, and a tap on a row opens its timings
 * through MarketClickListener. The holder finds the name text and the clickable layout. Binding
 * sets the name and attaches a new listener that carries the row's position.
 */
package app.ui;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.starline_markets;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class MarketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public ArrayList<String> markets = new ArrayList<>();

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final TextView nameText;

        public MarketViewHolder(View view) {
            super(view);
            this.layout = (RelativeLayout) view.findViewById(R.id.layout);
            this.nameText = (TextView) view.findViewById(R.id.name);
            TextView timeText = (TextView) view.findViewById(R.id.time);
        }
    }

    @Override
    public final int getItemCount() {
        return markets.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new MarketViewHolder(DialogUtils.inflate(recyclerView, R.layout.market_starline_layout, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketViewHolder marketViewHolder = (MarketViewHolder) holder;
        CharSequence charSequence = this.markets.get(position);
        marketViewHolder.nameText.setText(charSequence);
        // The position is fixed into the listener at bind time, so if the list changes without a
        // rebind, a tap opens whatever name then sits at that index.
        MarketClickListener marketClickListener = new MarketClickListener(this, position);
        marketViewHolder.layout.setOnClickListener(marketClickListener);
        // Marked non-recyclable, so RecyclerView keeps this holder out of its reuse pool and does
        // not rebind it for another position.
        marketViewHolder.setIsRecyclable(false);
    }

    /**
     * The list is kept as given, and the starline_markets activity becomes the context that
     * MarketClickListener uses to start the next screen.
     */
    public MarketListAdapter(starline_markets activity_markets, ArrayList arrayList) {
        this.context = activity_markets;
        this.markets = arrayList;
    }
}
