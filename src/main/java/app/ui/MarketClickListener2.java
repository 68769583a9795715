/*
 * Opens DelhiGames for the market at a fixed list position. It passes that position's market and
 * timing as the "market" and "timing" extras, with FLAG_ACTIVITY_NEW_TASK set.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.DelhiGames;

public final class MarketClickListener2 implements View.OnClickListener {
    public final MarketsAdapter adapter;
    public final int position;

    public MarketClickListener2(MarketsAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed at construction, but markets and timings are read at click time. Both
        // lists must still have an entry at that index when the click happens.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MarketsAdapter adapter = this.adapter;
        Context context = adapter.context;

        context.startActivity(new Intent(adapter.context, DelhiGames.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("market", adapter.markets.get(position))
                .putExtra("timing", adapter.timings.get(position)));
    }
}
