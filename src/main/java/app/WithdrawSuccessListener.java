/*
 * Parses the withdraw screen's JSON reply. It renders the HTML rules text, saves the wallet
 * balance to shared preferences and shows that balance on screen. A reply without those fields is
 * passed to the shared error dialog instead.
 */
package app;

import android.text.Html;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.withdraw;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Shows the withdraw rules and the balance from the reply. */
public final class WithdrawSuccessListener implements Response.Listener<String> {
    public final withdraw activity;

    public WithdrawSuccessListener(withdraw activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The loader is closed before parsing, so it disappears on both the success path and the
        // error path.
        activity.loader.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            activity.rulesText.setText(Html.fromHtml(reply.getString("content"), Html.FROM_HTML_MODE_COMPACT));
            // The balance is saved before it is displayed, so the stored wallet value and the
            // shown one come from the same reply field.
            activity.getSharedPreferences("cuevasoft", 0).edit().putString("wallet", reply.getString("wallet")).apply();
            activity.walletText.setText(reply.getString("wallet"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is JSON but lacks "content" or "wallet" is treated as an error message;
            // a reply that is not JSON at all fails to parse again here and is rethrown as an
            // unchecked exception.
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
