/*
 * Handles the server reply after payout details are saved. The progress dialog closes first. A
 * failed reply goes to the shared error dialog, and a success shows a message dialog whose close
 * button is wired to DialogConfirmListener with kind 8.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

import com.teldaren.androidmatkaa.WithdrawDetails;

import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;

/**
 * The reply to saving payout details: a dialog with the server's message, whose close
 * (DialogConfirmListener 8) returns to the withdraw screen when it asked for the details; else the
 * server's error.
 */
public final class WithdrawDialogListener implements Response.Listener<String> {
    public final WithdrawDetails activity;

    public WithdrawDialogListener(WithdrawDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so the spinner goes away on every path,
        // including a parse failure.
        activity.progressDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // optBoolean reads a missing or non-boolean success as false, so such replies show the
            // error dialog.
            if (!reply.optBoolean("success")) {
                DialogHelper.showErrorDialog(activity, reply);
                return;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.msg_dialog_error, null);
            ((TextView) view.findViewById(R.id.msg)).setText(reply.getString("msg"));
            AlertDialog dialog = DialogUtils.createDialog(new AlertDialog.Builder(activity), view, false);
            view.findViewById(R.id.close).setOnClickListener(new DialogConfirmListener(this, dialog, 8));
            // The transparent window background leaves only the inflated layout visible instead of
            // the default dialog frame. It is set before show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks msg, surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
