/*
 * Turns the reply with the day's results into a list on ResultHistory. Rows.adapter receives the
 * raw reply with the keys data, market, result and time, and the screen's RecyclerView shows the
 * adapter it returns in one column.
 */
package network;

import app.ui.ListHelper;
import com.android.volley.Response;

import com.teldaren.androidmatkaa.ResultHistory;

import app.Rows;
import app.ui.SingleBetsConfirmAdapter;

/** Request responses of several screens, picked by id: 8 ResultHistory, the results of the day. */
public final class ResponseListener implements Response.Listener<String> {
    public final int id;
    public final Object target;

    public ResponseListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        ResultHistory activity = (ResultHistory) target;
        // The helper is dismissed first, so the loader closes even when no adapter is built.
        activity.helper.dismiss();
        SingleBetsConfirmAdapter adapter = Rows.adapter(activity, response, "data", "market", "result", "time");
        // A null adapter leaves the list as it was; the column count is set before the adapter is
        // attached.
        if (adapter != null) {
            ListHelper.setColumns(1, activity.recyclerView);
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
