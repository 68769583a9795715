/*
 * Validates the login form and sends the sign-in request. The trimmed mobile number must be
 * exactly ten characters and the password must not be empty. It then shows a progress dialog and
 * queues a Volley POST carrying both fields. Success is handled by LoginResponseHandler; failure
 * closes the dialog and shows a connection toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teldaren.androidmatkaa.login;

import java.util.HashMap;
import java.util.Map;

import app.ui.DialogHelper;
import app.ui.LoginResponseHandler;
import app.ui.ProgressDialogHelper;
import net.AppRetryPolicy;
import teldaren.online.play.R;

/** The login screen's submit (id 20): signs in with the mobile number and password. */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int id;
    public final login activity;

    public ActionClickListener3(int id, login activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String mobile = activity.mobileInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString();
        // Only the length is checked, so any ten characters pass. Checks run in order, and the
        // first failing field gets the error and stops the submit.
        if (mobile.length() != 10) {
            activity.mobileInput.setError("Enter valid mobile number");
            return;
        }
        if (password.isEmpty()) {
            activity.passwordInput.setError("Enter password");
            return;
        }
        // A new helper is stored on the activity so that the error lambda and, presumably, the
        // success handler can dismiss this same dialog.
        activity.helper = new ProgressDialogHelper(activity);
        activity.helper.show();
        String url = DialogHelper.BASE_URL + activity.getString(R.string.login);
        StringRequest request = new StringRequest(Request.Method.POST, url, new LoginResponseHandler(activity), error -> {
            error.printStackTrace();
            activity.helper.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These are the values captured when the button was clicked, not values re-read
                // from the fields when Volley builds the body.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", password);
                return params;
            }
        };
        // The shared AppRetryPolicy sets the timeout and retries for this request.
        request.setRetryPolicy(new AppRetryPolicy());
        // A new request queue is built from the application context on every click.
        Volley.newRequestQueue(activity.getApplicationContext()).add(request);
    }
}
