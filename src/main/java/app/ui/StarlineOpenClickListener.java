/*
 * Starts the games screen for one starline slot, taking the market name and the time from the
 * adapter's parallel lists at the position fixed when this listener was made.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.games;

/** A starline slot that takes bets opens the game menu for the market at that slot's time. */
public final class StarlineOpenClickListener implements View.OnClickListener {
    public final MarketTimingAdapter adapter;
    public final int position;

    public StarlineOpenClickListener(MarketTimingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both lists are read with the same index when the tap happens, so they must stay aligned
        // and hold that position. Both sides are passed as open.
        adapter.context.startActivity(new Intent(adapter.context, games.class)
                .putExtra("market", adapter.markets.get(position))
                .putExtra("timing", adapter.times.get(position))
                .putExtra("is_open", "1")
                .putExtra("is_close", "1"));
    }
}
