/*
 * One object serves two requests: as a success listener it updates the earn screen, and as an
 * error listener it closes Wallet's progress dialog. Each method casts target to its own screen
 * type, so the target must match the role this listener is registered for, or the cast fails.
 */
package app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.earn;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Request callbacks of several screens, picked by id: 20 Wallet history error, 22 earn referral applied. */
public final class ReferralResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final int id;
    public final Object target;

    public ReferralResponseListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        earn activity = (earn) target;
        activity.loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // If success or msg is missing, the lookup throws and the exception is only logged
            // below. The referral card then stays visible and no message appears.
            if (json.getBoolean("success")) {
                activity.referCard.setVisibility(View.GONE);
                Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showErrorDialog(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Failures always treat the target as Wallet, whatever the id.
        Wallet wallet = (Wallet) target;
        wallet.progressDialog.dismiss();
        Toast.makeText(wallet, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
