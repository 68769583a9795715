/*
 * Shows bazar's markets from the reply's "markets" array in a plain vertical list, building each
 * row straight from the JSON object at its position. Tapping a row either opens betting with the
 * market, game, number list and an open flag, or only shows a toast that the market is closed. A
 * reply without that array goes to the error dialog.
 */
package app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.bazar;
import com.teldaren.androidmatkaa.betting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import teldaren.online.play.R;

/**
 * bazar's market list: each market with its times; a market that takes bets now opens the bet
 * screen for bazar's game, a closed one says so.
 */
public final class MarketListResponseListener implements Response.Listener<String> {
    public final bazar activity;

    public MarketListResponseListener(bazar activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.pinChecker.dismiss();
        try {
            JSONArray markets = new JSONObject(response).getJSONArray("markets");
            activity.recycler.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter reads the JSON array directly, so the row count is the array's length.
            activity.recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    JSONObject market = markets.optJSONObject(position);
                    boolean open = market.optString("is_open").equals("1");
                    // A market counts as running if either flag is "1". For example, is_open "0"
                    // with is_close "1" shows Running and sends open_av "0". Both flags "0" shows
                    // Closed.
                    boolean running = open || market.optString("is_close").equals("1");
                    TextView row = (TextView) holder.itemView;
                    row.setText(market.optString("market") + "  " + market.optString("open_time") + " - " + market.optString("close_time")
                            + (running ? "  Running" : "  Closed"));
                    row.setOnClickListener(v -> {
                        // A closed market never reaches betting.
                        if (!running) {
                            android.widget.Toast.makeText(activity, "Market closed", android.widget.Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // open_av carries the is_open flag as "1" or "0", and list passes bazar's
                        // numbers along unchanged.
                        activity.startActivity(new Intent(activity, betting.class).putExtra("market", market.optString("market"))
                                .putExtra("game", activity.gameType).putExtra("list", activity.numbers).putExtra("open_av", open ? "1" : "0"));
                    });
                }

                @Override
                public int getItemCount() {
                    return markets.length();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                // A reply that is not JSON at all ends here as an unchecked exception.
                throw new RuntimeException(ex);
            }
        }
    }
}
