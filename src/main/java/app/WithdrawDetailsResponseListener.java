/*
 * Handles the reply for WithdrawDetails. A false or missing success shows the error dialog. A
 * success without a details object shows only the empty form. A success with one fills both the
 * read-only texts and the form fields, then swaps the form for the texts.
 */
package app;

import android.view.View;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.WithdrawDetails;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;

/**
 * The saved payout details: shown as text, with the form hidden until "change" is pressed, and
 * filled into the form; with none saved yet, the form alone shows.
 */
public final class WithdrawDetailsResponseListener implements Response.Listener<String> {
    public final WithdrawDetails activity;

    public WithdrawDetailsResponseListener(WithdrawDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject details = reply.optJSONObject("details");
            if (!reply.optBoolean("success")) {
                DialogHelper.showErrorDialog(activity, reply);
                return;
            }
            // optJSONObject returns null for a missing or non-object details, and both cases are
            // treated as nothing saved yet.
            if (details == null) {
                activity.form.setVisibility(View.VISIBLE);
                activity.detailsText.setVisibility(View.GONE);
                return;
            }
            // Every key must be present. A missing one throws part way through, leaving the
            // earlier fields already set, and ends as an unchecked exception.
            activity.holderNameText.setText(details.getString("name"));
            activity.acnoText.setText(details.getString("acno"));
            activity.bankNameText.setText(details.getString("bank"));
            activity.ifscText.setText(details.getString("ifsc"));
            activity.upiText.setText(details.getString("upi"));
            activity.paytmText.setText(details.getString("paytm"));
            activity.gpayText.setText(details.getString("gpay"));
            activity.phonepeText.setText(details.getString("phonepe"));
            // The form's email field takes the holder name and its mobile field takes the IFSC.
            // These are the same fields WithdrawActionListener checks for those values.
            activity.email.setText(details.getString("name"));
            activity.acno.setText(details.getString("acno"));
            activity.bank.setText(details.getString("bank"));
            activity.mobile.setText(details.getString("ifsc"));
            // branch has no read-only text; it only reaches the form.
            activity.branch.setText(details.getString("branch"));
            activity.upi.setText(details.getString("upi"));
            activity.paytm_num.setText(details.getString("paytm"));
            activity.gpay_num.setText(details.getString("gpay"));
            activity.phonepe_num.setText(details.getString("phonepe"));
            activity.form.setVisibility(View.GONE);
            activity.detailsText.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
