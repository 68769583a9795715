/*
 * Handles the reply to placing bets. The progress closes, and a failed reply shows the server's
 * error. A success stores the new wallet, starts thankyou with the market and side flags, and
 * closes the calling screen when it is an Activity.
 */
package listeners;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.thankyou;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

/**
 * The reply to placing bets (8): the new balance is kept and thankyou opens for the market, or
 * the server's error shows.
 */
public final class ProgressResponseListener implements Response.Listener<String> {
    public final ProgressDialogHelper progress;
    public final int id;
    public final Context context;

    public ProgressResponseListener(ProgressDialogHelper progress, int id, Context context) {
        this.progress = progress;
        this.id = id;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        progress.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (!reply.optBoolean("success")) {
                DialogHelper.showErrorDialog(context, reply);
                return;
            }
            // The wallet is saved before the other fields are read. A reply with wallet "500" but
            // no market still stores "500" before the error dialog shows.
            context.getSharedPreferences("cuevasoft", 0).edit().putString("wallet", reply.getString("wallet")).apply();
            context.startActivity(new Intent(context, thankyou.class).putExtra("market", reply.getString("market"))
                    .putExtra("is_open", reply.getString("is_open")).putExtra("is_close", reply.getString("is_close")));
            // finish runs only when context is an Activity, so the bet screen does not stay under
            // thankyou.
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // The reply is parsed again to feed the error dialog. If it is not JSON at all,
                // this second parse throws unchecked.
                DialogHelper.showErrorDialog(context, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
