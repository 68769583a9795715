/*
 * Serves Wallet's history reply and the failures of Videos and ledger requests. A reply is listed
 * through Rows, and the balance it carries is saved to the app's preferences and shown. A failure
 * closes the failing screen's dialog and shows a toast.
 */
package app;

import app.ui.ListHelper;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.ledger;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.SingleBetsConfirmAdapter;

/** Request callbacks of several screens, picked by id: 17 Videos error, 18 Wallet history, 25 ledger error. */
public final class WalletHistoryListener implements Response.Listener<String>, Response.ErrorListener {
    public final int id;
    public final Object target;

    public WalletHistoryListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        Wallet wallet = (Wallet) target;
        wallet.progressDialog.dismiss();
        SingleBetsConfirmAdapter adapter = Rows.adapter(wallet, response, "data", "date", "amount", "remark");
        // When Rows returns null, the error dialog is already showing, and the balance is left
        // untouched as well.
        if (adapter == null) {
            return;
        }
        try {
            String balance = new JSONObject(response).getString("wallet");
            wallet.getSharedPreferences("cuevasoft", 0).edit().putString("wallet", balance).apply();
            wallet.amount.setText(balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListHelper.setColumns(1, wallet.recycler);
        wallet.recycler.setAdapter(adapter);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        android.app.Activity activity;
        // Id 17 means Videos. Every other id is treated as ledger, and its adapter is dismissed.
        if (id == 17) {
            ((Videos) target).progressDialog.dismiss();
            activity = (Videos) target;
        } else {
            ((ledger) target).adapter.dismiss();
            activity = (ledger) target;
        }
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
