/*
 * Builds a Volley POST request whose form body holds only the mobile number saved in the
 * bank_history activity's "cuevasoft" preferences; the listeners given at construction receive the
 * reply or the error.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import app.BankHistoryErrorListener;
import app.BankHistoryResponseListener;
import com.teldaren.androidmatkaa.bank_history;

import java.util.HashMap;
import java.util.Map;

public final class BankHistoryRequest extends StringRequest {
    public final bank_history activity;

    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        String str = DialogHelper.BASE_URL;
        // The number is read when Volley asks for the body, not when the request is built, and it
        // is null if no mobile was ever saved.
        hashMap.put("mobile", activity.getSharedPreferences("cuevasoft", 0).getString("mobile", null));
        return hashMap;
    }

    public BankHistoryRequest(bank_history bankHistory, String str, BankHistoryResponseListener responseListener, BankHistoryErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map from getParams is sent as the form body.
        super(1, str, responseListener, errorListener);
        activity = bankHistory;
    }
}
