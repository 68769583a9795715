/*
 * Id 10 writes the reply's "content" as HTML into the Videos text web view. Every other id treats
 * the target as ledger and lists its "data" rows. Each path first dismisses its screen's
 * progressDialog or adapter.
 */
package app;

import app.ui.ListHelper;
import com.android.volley.Response;

import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.ledger;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import app.ui.SingleBetsConfirmAdapter;

/** Request responses of several screens, picked by id: 10 Videos content, 14 ledger rows. */
public final class VideosLedgerResponseListener implements Response.Listener<String> {
    public final int id;
    public final Object target;

    public VideosLedgerResponseListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        if (id == 10) {
            Videos videos = (Videos) target;
            videos.progressDialog.dismiss();
            try {
                // With a null base address the HTML is loaded as about:blank, so relative links in
                // the content have nothing to resolve against.
                videos.text.loadDataWithBaseURL(null, new JSONObject(response).getString("content"), "text/html", "utf-8", null);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    DialogHelper.showErrorDialog(videos, new JSONObject(response));
                } catch (JSONException ex) {
                    throw new RuntimeException(ex);
                }
            }
            return;
        }
        // Any id other than 10 lands here, so the target must be a ledger.
        ledger activity = (ledger) target;
        activity.adapter.dismiss();
        SingleBetsConfirmAdapter adapter = Rows.adapter(activity, response, "data", "date", "amount", "remark");
        if (adapter != null) {
            ListHelper.setColumns(1, activity.recyclerView);
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
