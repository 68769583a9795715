/*
 * Closes TransferCoin's transferRequest dialog. A true "success" stores the returned wallet, shows
 * the server's "msg" as a toast and finishes the screen. A false one opens the error dialog with
 * the reply. A reply that lacks "success" or is not JSON only logs the stack trace, and the screen
 * stays open.
 */
package ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.TransferCoin;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** On success the new balance is stored and the screen closes. */
public final class TransferResponseListener implements Response.Listener<String> {
    public final TransferCoin activity;

    public TransferResponseListener(TransferCoin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.transferRequest.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                activity.getSharedPreferences("cuevasoft", 0).edit().putString("wallet", json.getString("wallet")).apply();
                Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
