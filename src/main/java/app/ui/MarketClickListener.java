/*
 * Opens starline_timings for one row of a MarketListAdapter and passes that row's market name as
 * the "market" extra. The name is read from the adapter's list at tap time, using the position
 * fixed when the row was bound.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.starline_timings;

public final class MarketClickListener implements View.OnClickListener {
    public final MarketListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, (Class<?>) starline_timings.class).putExtra("market", this.adapter.markets.get(this.position)));
    }

    public MarketClickListener(MarketListAdapter marketListAdapter, int i2) {
        this.adapter = marketListAdapter;
        this.position = i2;
    }
}
