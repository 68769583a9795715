/*
 * Volley POST request for the deposit-history screen. Its form body has one field, the user's
 * mobile number from the cuevasoft shared preferences, and the reply goes to the payment success
 * and error listeners.
 */
package app.ui;

import android.content.Context;

import com.teldaren.androidmatkaa.DepositHistory;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

public final class DepositHistoryRequest extends StringRequest {

    public final DepositHistory activity;

    public DepositHistoryRequest(DepositHistory activity, String BASE_URL, PaymentSuccessListener paymentSuccessListener, PaymentErrorListener paymentErrorListener) {
        super(1,BASE_URL,paymentSuccessListener,paymentErrorListener);
        this.activity  = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        String str = DialogHelper.BASE_URL;
        // The value is read when Volley builds the body; if no mobile is stored, null goes into
        // the map.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        return params;
    }
}
