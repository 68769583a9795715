/*
 * Turns bank_history's JSON reply into one column list per field and hands the lists to
 * BankHistoryAdapter in a fixed order. A reply that can't be read this way is shown through the
 * error dialog instead.
 */
package app;

import app.ui.ListHelper;
import com.android.volley.Response;

import com.teldaren.androidmatkaa.bank_history;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.BankHistoryAdapter;
import app.ui.DialogHelper;

/** The payout details the user saved over time, newest first, with each change's status. */
public final class BankHistoryResponseListener implements Response.Listener<String> {
    public final bank_history activity;

    public BankHistoryResponseListener(bank_history activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.pinChecker.dismiss();
        try {
            JSONArray rows = new JSONObject(response).getJSONArray("data");
            // The order of these keys fixes the adapter's arguments below: lists.get(0) is "ac"
            // and lists.get(10) is "date". Every row must carry every key, because getString
            // throws on a missing one and the whole list is dropped.
            String[] keys = {"ac", "holder", "upi", "ifsc", "bank", "paytm", "phonepe", "gpay", "branch", "status", "date"};
            ArrayList<ArrayList<String>> lists = new ArrayList<>();
            for (String key : keys) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    // With two rows in "data", this builds eleven lists of two entries each, one
                    // list per key.
                    list.add(rows.getJSONObject(i).getString(key));
                }
                lists.add(list);
            }
            ListHelper.setColumns(1, activity.recycler);
            activity.recycler.setAdapter(new BankHistoryAdapter(activity, lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4),
                    lists.get(5), lists.get(6), lists.get(7), lists.get(8), lists.get(9), lists.get(10)));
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
