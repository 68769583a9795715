/*
 * Volley POST request whose form body carries only the mobile number.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.ForgotPassword;

import java.util.HashMap;
import java.util.Map;

/** Asks the server to send a password-reset OTP to the typed mobile number. */
public final class OtpRequest extends StringRequest {
    public final ForgotPassword activity;

    public OtpRequest(ForgotPassword activity, String url, OtpSuccessListener listener, OtpErrorListener errorListener) {
        // Method 1 is Volley's Request.Method.POST, so the map from getParams becomes the form
        // body.
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        DialogUtils.putText(activity.mobileInput, params, "mobile");
        return params;
    }
}
