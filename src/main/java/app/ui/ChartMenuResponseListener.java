/*
 * Handles the market list response for the chart menu screen. It closes the screen's progress
 * helper, reads the "markets" array and shows the names in one column through MarketChartAdapter.
 * On a parse failure it shows DialogHelper's error dialog with whatever JSON the body holds.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.MarketChartAdapter;
import com.teldaren.androidmatkaa.chart_menu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChartMenuResponseListener implements Response.Listener<String> {
    public final chart_menu chartMenu;

    @Override
    public final void onResponse(String response) {
        Log.e("edsa", "efsdc" + response);
        chart_menu chartMenu = this.chartMenu;
        chartMenu.sessionHelper.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jArray = jsonObject.getJSONArray("markets");

            for (int i = 0; jArray.length() > i; i++) {
                // Names are appended to the screen's existing list and nothing here clears it
                // first, so a second response adds to the first one.
                chartMenu.markets.add(jArray.getString(i));
            }
            MarketChartAdapter placeBetsAdapter = new MarketChartAdapter(chartMenu, chartMenu.markets);
            // A GridLayoutManager with a span count of 1 lays the markets out as a single column.
            chartMenu.recycler.setLayoutManager(new GridLayoutManager(chartMenu.recycler.getContext(), 1));
            //set adapter to recyclerView
            chartMenu.recycler.setAdapter(placeBetsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // If the response is not JSON at all, this parse fails too and the general error
                // is shown.
                DialogHelper.showErrorDialog(chartMenu, new JSONObject(response));
            } catch (JSONException ex) {
                DialogHelper.showErrorDialog(chartMenu, new JSONObject());
            }
            chartMenu.sessionHelper.dismiss();
        }
    }

    public ChartMenuResponseListener(chart_menu chartMenu) {
        this.chartMenu = chartMenu;
    }
}
