/*
 * Kind 1 only opens funds. Kind 0 checks the WithdrawDetails form, shows a progress dialog and
 * queues a POST of the details with AppRetryPolicy. The reply goes to WithdrawDialogListener and a
 * failure to WithdrawErrorListener.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.android.volley.toolbox.Volley;

import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.funds;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.WithdrawDialogListener;
import app.ui.WithdrawErrorListener;
import net.AppRetryPolicy;

/** The payout details screen: 0 saves the typed details; 1 opens funds. */
public final class WithdrawActionListener implements View.OnClickListener {
    public final WithdrawDetails activity;
    public final int kind;

    public WithdrawActionListener(WithdrawDetails activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, funds.class));
            return;
        }
        // The email field carries the account holder name, as its error text shows. A blank or
        // space-only entry stops here.
        if (activity.email.getText().toString().trim().isEmpty()) {
            activity.email.setError("Enter account holder name");
            return;
        }
        boolean bank = !activity.acno.getText().toString().trim().isEmpty();
        // At least one payout route is needed: an account number, or any of the UPI, Paytm, GPay
        // or PhonePe fields. For example, an empty account number with a UPI id passes, and no
        // IFSC is asked for.
        boolean wallet = !(activity.upi.getText().toString().trim().isEmpty() && activity.paytm_num.getText().toString().trim().isEmpty()
                && activity.gpay_num.getText().toString().trim().isEmpty() && activity.phonepe_num.getText().toString().trim().isEmpty());
        if (!bank && !wallet) {
            activity.acno.setError("Enter a bank account or a UPI id");
            return;
        }
        // The mobile field carries the IFSC, which is required only when an account number was
        // given.
        if (bank && activity.mobile.getText().toString().trim().isEmpty()) {
            activity.mobile.setError("Enter IFSC");
            return;
        }
        // The dialog goes into the activity's progressDialog field rather than a local variable,
        // so code that holds only the activity can close it.
        activity.progressDialog = new ProgressDialogHelper(activity);
        activity.progressDialog.show();
        app.ui.WithdrawRequest request = new app.ui.WithdrawRequest(activity, DialogHelper.API_URL + "withdraw-details",
                new WithdrawDialogListener(activity), new WithdrawErrorListener(activity));
        request.setRetryPolicy(new AppRetryPolicy());
        Volley.newRequestQueue(activity.getApplicationContext()).add(request);
    }
}
