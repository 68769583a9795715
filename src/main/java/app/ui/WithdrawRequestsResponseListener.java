/*
 * Fills the withdraw requests list from the server's JSON reply. It dismisses the progress dialog,
 * and when "success" is true it copies seven fields from each element of "data" into parallel
 * lists and shows them in a one-column grid. When parsing fails, it shows an error dialog built
 * from the reply, or from an empty object if the reply is not JSON.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldaren.androidmatkaa.WithdrawRequests;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawRequestsResponseListener implements Response.Listener<String> {

    public final WithdrawRequests activity;

    public WithdrawRequestsResponseListener(WithdrawRequests activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes whatever the reply holds.
        activity.progressDialog.dismiss();
        Log.e("edsa", "efsdc"+response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // When "success" is false nothing more happens: no list is set and no message is
            // shown.
            if (jsonObject.getBoolean("success")){
                ArrayList<String> amounts = new ArrayList<>();
                ArrayList<String> accounts = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                ArrayList<String> status = new ArrayList<>();
                ArrayList<String> banks = new ArrayList<>();
                ArrayList<String> holders = new ArrayList<>();
                ArrayList<String> ifscs = new ArrayList<>();

                // A missing "data" array, or any element missing one of the seven keys, throws
                // JSONException. The whole list is then dropped and the error path runs.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each element adds one entry to every list, so for 3 elements all seven lists end
                // with 3 entries in reply order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    amounts.add(jsonObject1.getString("amount"));
                    accounts.add(jsonObject1.getString("ac"));
                    dates.add(jsonObject1.getString("date"));
                    status.add(jsonObject1.getString("status"));
                    banks.add(jsonObject1.getString("bank"));
                    holders.add(jsonObject1.getString("holder"));
                    ifscs.add(jsonObject1.getString("ifsc"));
                }

                // The adapter is given the lists in a fixed order; the argument order must match
                // WithdrawRequestsAdapter's constructor.
                WithdrawRequestsAdapter itemAdapter = new WithdrawRequestsAdapter(activity,amounts,accounts,dates,status,banks,holders,ifscs);
                // A GridLayoutManager with span 1 lays the rows out as a single column.
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity.recyclerView.getContext(), 1));
                activity.recyclerView.setAdapter(itemAdapter);



            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Dismissed again because the exception may be thrown before or after the first
            // dismiss; closing the dialog is still needed on this path.
            activity.progressDialog.dismiss();
            String baseUrl = DialogHelper.BASE_URL;
            try {
                // If the reply is not JSON at all, this second parse throws as well and the
                // general error is shown.
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                // An empty object still opens the error dialog, just without any server details.
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
        }


    }
}
