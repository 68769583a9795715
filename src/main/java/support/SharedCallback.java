/*
 * Finishes earn's referral check. The target is cast to earn and its loadingDialog closes. A true
 * "applied" hides referCard, and false leaves it as it was. A reply without "applied" opens the
 * error dialog, and a body that is not JSON throws a RuntimeException.
 */
package support;

import android.view.View;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.earn;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/** Request responses of several screens, picked by id: 20 earn, whether a referral code was already applied. */
public final class SharedCallback implements Response.Listener<String> {
    public final int id;
    public final Object target;

    public SharedCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        earn activity = (earn) target;
        activity.loadingDialog.dismiss();
        try {
            // getBoolean also accepts the strings "true" and "false", so either form hides the
            // card.
            if (new JSONObject(response).getBoolean("applied")) {
                activity.referCard.setVisibility(View.GONE);
            }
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
