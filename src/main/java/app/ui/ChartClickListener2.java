/*
 * Opens the chart screen for one market row when it is tapped. The listener keeps the adapter and
 * row position it was built with, and on click it reads the market at that position to build the
 * chart address.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.teldaren.androidmatkaa.charts;

public final class ChartClickListener2 implements View.OnClickListener {
    public final MarketsAdapter adapter;
    public final int position;

    public ChartClickListener2(MarketsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MarketsAdapter adapter = this.adapter;
        // The new-task flag lets the start succeed even when the adapter's context is not an
        // Activity. For a market value X, the href extra becomes API_URL followed by
        // chart2/getChart.php?market=X.
        adapter.context.startActivity(
                new Intent(adapter.context, charts.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("href", DialogHelper.API_URL + "chart2/getChart.php?market=" + adapter.markets.get(this.position))
        );
        Log.e("curl", DialogHelper.API_URL + "chart2/getChart.php?market=" + adapter.markets.get(this.position));
    }
}
