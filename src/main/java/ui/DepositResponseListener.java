/*
 * Handles deposit_money's two kinds of reply after its loading dialog closes. Kind 0 turns the
 * "offers" array into a two-column grid of what to pay and what is got. Any other kind treats the
 * reply as a payment check: it shows the failure, or stores the returned wallet and shows a fixed
 * dialog that returns home. Unreadable replies go to the error dialog.
 */
package ui;

import app.ui.ListHelper;
import android.app.AlertDialog;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.deposit_money;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.DialogHelper;
import app.ui.OfferAdapter;
import app.ui.ReturnToMainListener;

/**
 * deposit_money's replies: 0 the offers, listed to choose from; 1 a verified UPI payment, whose
 * credited balance is kept before the dialog that returns home, or "Payment Failed".
 */
public final class DepositResponseListener implements Response.Listener<String> {
    public final deposit_money activity;
    public final int kind;

    public DepositResponseListener(deposit_money activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (kind == 0) {
                JSONArray offers = reply.getJSONArray("offers");
                ArrayList<String> pay = new ArrayList<>();
                // Entry i of pay and of get come from the same offer, so both lists keep the same
                // length and order; for example, an offer with pay "500" and get "550" puts both
                // at the same index.
                ArrayList<String> get = new ArrayList<>();
                for (int i = 0; i < offers.length(); i++) {
                    pay.add(offers.getJSONObject(i).getString("pay"));
                    get.add(offers.getJSONObject(i).getString("get"));
                }
                ListHelper.setColumns(2, activity.recyclerView);
                activity.recyclerView.setAdapter(new OfferAdapter(activity, pay, get, activity));
                return;
            }
            // optBoolean treats a missing "success" as false, so such a reply also shows the
            // payment failure.
            if (!reply.optBoolean("success")) {
                activity.showPaymentFailure();
                return;
            }
            // The wallet is saved before the dialog shows, so it is stored even if Okay is never
            // tapped.
            activity.getSharedPreferences("cuevasoft", 0).edit().putString("wallet", reply.getString("wallet")).apply();
            new AlertDialog.Builder(activity).setMessage(reply.getString("msg")).setCancelable(false)
                    .setPositiveButton("Okay", new ReturnToMainListener(activity)).show();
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
