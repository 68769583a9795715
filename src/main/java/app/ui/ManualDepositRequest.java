/*
 * Builds the form-encoded POST for the manual deposit screen. Its body has a single field, the
 * session token saved in shared preferences.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import com.teldaren.androidmatkaa.manual_deposit;

import java.util.HashMap;
import java.util.Map;

public final class ManualDepositRequest extends StringRequest {

    public final manual_deposit manualDeposit;

    public ManualDepositRequest(
            manual_deposit manualDeposit, String url,
            ManualDepositResponseListener listener,
            ManualDepositErrorListener errorListener) {
        // Method code 1 is Volley's POST, which is why getParams supplies the body.
        super(1, url, listener, errorListener);
        this.manualDeposit = manualDeposit;
    }

    /**
     * Volley calls this when it encodes the body, so the session is read at send time, not at
     * construction.
     */
    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        final String baseUrl = DialogHelper.BASE_URL;
        // If no session is stored, getString returns null and the map holds a null value.
        params.put(
                "session",
                manualDeposit.getSharedPreferences(
                        "cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}
