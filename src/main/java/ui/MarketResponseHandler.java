/*
 * Fills starline_markets' list from the reply. dataLoader closes, each entry of "markets" becomes
 * a name, and the list gets a one-column layout and a MarketListAdapter over those names. A reply
 * without the array opens the error dialog, and a body that is not JSON throws a RuntimeException.
 */
package ui;

import app.ui.ListHelper;
import com.android.volley.Response;

import com.teldaren.androidmatkaa.starline_markets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.DialogHelper;
import app.ui.MarketListAdapter;

/** Lists the starline market names of the reply. */
public final class MarketResponseHandler implements Response.Listener<String> {
    public final starline_markets activity;

    public MarketResponseHandler(starline_markets activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.dataLoader.dismiss();
        try {
            JSONArray markets = new JSONObject(response).getJSONArray("markets");
            // An empty array gives an empty list rather than the error dialog.
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < markets.length(); i++) {
                names.add(markets.getString(i));
            }
            ListHelper.setColumns(1, activity.marketList);
            activity.marketList.setAdapter(new MarketListAdapter(activity, names));
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
