/*
 * A Volley string request sent with method 1 (POST), whose form parameters are the text of the
 * activity's otpInput under "otp" and the activity's mobile under "mobile".
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.OTPVerification;

import java.util.HashMap;
import java.util.Map;

public final class OtpRequest2 extends StringRequest {
    @Override
    protected final Map<String, String> getParams() {
        // Volley calls getParams while it builds the body, so both values are read at that moment,
        // not when the request is constructed.
        HashMap<String, String> params = new HashMap<>();
        DialogUtils.putText(activity.otpInput, params, "otp");
        params.put("mobile", activity.mobile);
        return params;
    }

    public OtpRequest2(OTPVerification activity, String url, OtpResponseListener listener, OtpErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    public final OTPVerification activity;
}
