/*
 * Fills one text row per market name and makes each row open the charts screen, passing that
 * market's chart address in the "href" extra.
 */
package app;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.charts;

import java.util.List;

import app.ui.DialogHelper;
import app.ui.TextRow;

/** The chart market list: a market's row opens its chart page. */
public final class MarketChartAdapter extends RecyclerView.Adapter<TextRow> {
    public final android.app.Activity context;
    public final List<String> markets;

    public MarketChartAdapter(android.app.Activity context, List<String> markets) {
        this.context = context;
        this.markets = markets;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        // market is captured separately on each bind, so every row's click keeps its own name.
        String market = markets.get(position);
        row.text.setText(market);
        // The address is the API root plus the chart path, with the name appended as it stands.
        // For a market M this gives API_URL + "chart2/getChart.php?market=M".
        row.text.setOnClickListener(v -> context.startActivity(new Intent(context, charts.class)
                .putExtra("href", DialogHelper.API_URL + "chart2/getChart.php?market=" + market)));
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }
}
