package app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.charts;

import java.util.List;

import app.ui.DialogHelper;
import teldaren.online.play.R;

/** The chart market list: a market's row opens its chart page. */
public final class MarketChartAdapter extends RecyclerView.Adapter<MarketChartAdapter.Row> {
    public final android.app.Activity context;
    public final List<String> markets;

    public MarketChartAdapter(android.app.Activity context, List<String> markets) {
        this.context = context;
        this.markets = markets;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView name;

        Row(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        String market = markets.get(position);
        row.name.setText(market);
        row.name.setOnClickListener(v -> context.startActivity(new Intent(context, charts.class)
                .putExtra("href", DialogHelper.API_URL + "chart2/getChart.php?market=" + market)));
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }
}
