/*
 * Turns the jodi markets response into the screen's content. The body is read as JSON. Its rates
 * object sets the labels of two buttons, and each entry of its games array adds one value to five
 * parallel lists. Those lists feed a two-column market grid and a one-column results list, so
 * entry i of every list describes the same game.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldaren.androidmatkaa.DelhiJodiMarkets;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DelhiJodiResponseListener implements Response.Listener<String> {

    public final DelhiJodiMarkets activity;

    public DelhiJodiResponseListener(DelhiJodiMarkets activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        Log.e("response", response);
        DelhiJodiMarkets activity = this.activity;
        // The loader is closed before parsing, so it goes away whether or not parsing succeeds.
        activity.historyLoader.dismiss();
        try {
            JSONObject responseObj = new JSONObject(response);
            // A missing rates, single or jodi key, or any missing key in a game entry, throws and
            // jumps to the catch block. Button text already set before that point stays on screen.
            JSONObject rates = responseObj.getJSONObject("rates");
            activity.singleButton.setText(rates.getString("single"));
            activity.jodiButton.setText(rates.getString("jodi"));
            ArrayList<String> marketNames = new ArrayList<>();
            ArrayList<String> openFlags = new ArrayList<>();
            ArrayList<String> times = new ArrayList<>();
            ArrayList<String> hrefs = new ArrayList<>();
            ArrayList<String> resultNames = new ArrayList<>();
            JSONArray games = responseObj.getJSONArray("games");
            // For example, two game entries give five lists of size two, which the two-column grid
            // shows as a single row.
            for (int i = 0; i < games.length(); i++) {
                JSONObject item = games.getJSONObject(i);
                marketNames.add(item.getString("market"));
                openFlags.add(item.getString("is_open"));
                times.add(item.getString("time"));
                hrefs.add(item.getString("result"));
                resultNames.add(item.getString("name2"));
            }
            // The market adapter gets the activity and all five lists. The results list below
            // reuses only the market names and the values read from the result key.
            MarketsAdapter marketsAdapter = new MarketsAdapter(this.activity, marketNames, openFlags, times, hrefs, resultNames);
            activity.marketList.setLayoutManager(new GridLayoutManager(activity.marketList.getContext(), 2));
            activity.marketList.setAdapter(marketsAdapter);
            ResultsListAdapter resultsAdapter = new ResultsListAdapter(marketNames, hrefs);
            activity.resultHistoryList.setLayoutManager(new GridLayoutManager(activity.resultHistoryList.getContext(), 1));
            activity.resultHistoryList.setAdapter(resultsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.historyLoader.dismiss();
            // On a parse failure the body is parsed again for the error dialog. If that also
            // fails, the general error is shown.
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException e2) {
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
        }
    }
}
