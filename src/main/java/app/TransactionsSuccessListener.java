/*
 * Closes transactions' loader, then builds the list from the reply's "data" array with date,
 * amount and remark as the three columns, laid out in a single column. When Rows returns null, the
 * error dialog is already showing and the list is left as it was.
 */
package app;

import app.ui.ListHelper;
import com.android.volley.Response;

import com.teldaren.androidmatkaa.transactions;

import app.ui.SingleBetsConfirmAdapter;

/** Lists the deposits: date, amount and how it was paid with its status. */
public final class TransactionsSuccessListener implements Response.Listener<String> {
    public final transactions activity;

    public TransactionsSuccessListener(transactions activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loader.dismiss();
        SingleBetsConfirmAdapter adapter = Rows.adapter(activity, response, "data", "date", "amount", "remark");
        if (adapter != null) {
            ListHelper.setColumns(1, activity.recyclerView);
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
