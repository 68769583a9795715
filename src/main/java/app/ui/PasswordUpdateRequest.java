/*
 * Volley POST request (method 1) whose form body holds the mobile number and the new password.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.ForgotPassword;

import java.util.HashMap;
import java.util.Map;

/** Sends the new password for the mobile number that the OTP went to. */
public final class PasswordUpdateRequest extends StringRequest {
    public final ForgotPassword activity;

    public PasswordUpdateRequest(ForgotPassword activity, String url, PasswordUpdateSuccessListener listener, ForgotPasswordErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        DialogUtils.putText(activity.mobileInput, params, "mobile");
        DialogUtils.putText(activity.passwordInput, params, "password");
        return params;
    }
}
