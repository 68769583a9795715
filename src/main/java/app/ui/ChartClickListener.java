/*
 * Opens the chart screen for one market row when its view is tapped. The chart address is the API
 * base, then "chart2/getChart.php?market=", then the market name at this row, passed to the chart
 * activity as the "href" extra.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.teldaren.androidmatkaa.charts;

public final class ChartClickListener implements View.OnClickListener {

    public final ResultAdapter adapter;
    /**
     * Fixed when the listener is made, so it must still be a valid index into adapter.gameNameList
     * at click time.
     */
    public final int position;

    public ChartClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For a market named "X" the extra is DialogHelper.API_URL +
        // "chart2/getChart.php?market=X". The name is appended as is, with no encoding.
        adapter.context.startActivity(new Intent(adapter.context, charts.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("href", DialogHelper.API_URL + "chart2/getChart.php?market=" + adapter.gameNameList.get(position)));
        Log.e("curl", DialogHelper.API_URL + "chart2/getChart.php?market=" + adapter.gameNameList.get(position));
    }
}
