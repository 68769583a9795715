/*
 * Posts a ledger request for the stored mobile number. Passing 1 to the constructor makes it a
 * Volley POST, and Volley calls getParams to build the form body.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.ledger;

import java.util.HashMap;
import java.util.Map;

public final class LedgerRequest extends StringRequest {

    public final ledger activity;

    public LedgerRequest(ledger activity, String s, Response.Listener<String> resultsListener,
                         Response.ErrorListener errorListener) {
        super(1, s, resultsListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String str = DialogHelper.BASE_URL;
        ledger activity = this.activity;
        // The number comes from the app's shared preferences. If none was stored, the value placed
        // in the map is null.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", 0).getString("mobile",
                null));
        return params;
    }
}
