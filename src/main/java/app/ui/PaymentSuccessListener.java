/*
 * Volley listener that turns DepositHistory's reply into a one-column list.
 */
package app.ui;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.DepositHistory;

import app.Rows;

/** Lists the deposit requests: date, amount and status. */
public final class PaymentSuccessListener implements Response.Listener<String> {
    public final DepositHistory activity;

    public PaymentSuccessListener(DepositHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loader.dismiss();
        // Rows.adapter gets the reply, the array key and the three field keys; when it returns
        // null the current list stays as it was, with the loader already dismissed.
        SingleBetsConfirmAdapter adapter = Rows.adapter(activity, response, "data", "date", "amount", "status");
        if (adapter != null) {
            ListHelper.setColumns(1, activity.recyclerView);
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
