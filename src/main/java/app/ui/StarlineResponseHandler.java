/*
 * Fills the starline_timings screen from its reply. It sets the four rate labels from "rates",
 * then builds two lists from the "games" array: one of timing rows and one of names with results.
 * The loader is dismissed before parsing, and any JSON failure shows an error dialog.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldaren.androidmatkaa.starline_timings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StarlineResponseHandler implements Response.Listener<String> {
    public final starline_timings activity;

    public StarlineResponseHandler(starline_timings activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response", response);
        starline_timings activity = this.activity;
        JSONObject data;
        activity.dataLoader.dismiss();
        try {
            data = new JSONObject(response);

            // "rates" is required, with single, single_pana, double_pana and triple_pana.
            JSONObject rates = data.getJSONObject("rates");
            activity.singleView.setText(rates.getString("single"));
            activity.singlePattiView.setText(rates.getString("single_pana"));
            activity.doublePattiView.setText(rates.getString("double_pana"));
            activity.tripePattiView.setText(rates.getString("triple_pana"));

            // Five parallel lists indexed by game: name, is_open, time, result and market. A game
            // missing any key throws, so neither list is attached while the rate labels set above
            // stay.
            ArrayList<String> data2 = new ArrayList<>();
            ArrayList<String> data3 = new ArrayList<>();
            ArrayList<String> data4 = new ArrayList<>();
            ArrayList<String> data5 = new ArrayList<>();
            ArrayList<String> data6 = new ArrayList<>();

            JSONArray array = data.getJSONArray("games");
            for (int i = 0; array.length() > i; i++) {
                JSONObject object = array.getJSONObject(i);
                data2.add(object.getString("name"));
                data3.add(object.getString("is_open"));
                data4.add(object.getString("time"));
                data5.add(object.getString("result"));
                data6.add(object.getString("market"));
            }

            // Arguments go in the order market, name, is_open, time, result.
            MarketTimingAdapter adapter = new MarketTimingAdapter(activity, data6, data2, data3, data4, data5);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            activity.timingsList.setLayoutManager(gridLayoutManager);
            activity.timingsList.setAdapter(adapter);

            // The second adapter gets the same name and result lists, so both adapters share those
            // ArrayList instances.
            ResultsListAdapter adapter2 = new ResultsListAdapter(data2, data5);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 1);
            activity.secondaryList.setLayoutManager(gridLayoutManager2);
            activity.secondaryList.setAdapter(adapter2);
        } catch (JSONException e) {
            e.printStackTrace();
            // The loader was already dismissed before parsing began.
            activity.dataLoader.dismiss();
            try {
                // The raw response is parsed again for the error dialog. Non-JSON input gets the
                // general error.
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
        }
    }
}
