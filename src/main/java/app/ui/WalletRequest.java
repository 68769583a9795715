/*
 * Volley POST request for the wallet screen. It sends one form field, the mobile number from the
 * cuevasoft preferences, and passes the reply to the given listeners.
 */
package app.ui;

import android.content.Context;

import com.teldaren.androidmatkaa.Wallet;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class WalletRequest extends StringRequest {
    public final Wallet activity;
    public WalletRequest(Wallet activity,String BASE_URL, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(1,BASE_URL,responseListener,errorListener);
        this.activity  = activity;
    }

    @Override
    public final Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        String str = DialogHelper.BASE_URL;
        // The number is read when Volley builds the body, not at construction, so the currently
        // stored value is sent; a missing entry gives null.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        return params;

    }
}
