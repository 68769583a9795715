/*
 * Volley POST request from the earn screen that submits a referral code. Its form body holds the
 * applyReferInput text under "code" and the mobile number saved in the "cuevasoft" preferences
 * under "mobile".
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.earn;

import java.util.HashMap;
import java.util.Map;

public final class ProfileRequest extends StringRequest {
    public final earn activity;

    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        // The input is read when Volley builds the body, so the request sends what the field holds
        // at send time, not at construction.
        DialogUtils.putText(this.activity.applyReferInput, hashMap, "code");
        String str = DialogHelper.BASE_URL;
        hashMap.put("mobile", this.activity.getSharedPreferences("cuevasoft", 0).getString("mobile", null));
        return hashMap;
    }

    public ProfileRequest(earn earnScreen, String str, app.ReferralResponseListener responseListener, ReferCodeErrorListener errorListener) {
        super(1, str, responseListener, errorListener);
        this.activity = earnScreen;
    }
}
