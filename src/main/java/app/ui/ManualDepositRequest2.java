/*
 * Posts a manual deposit, including an encoded image, through Volley and hands the reply to the
 * given listeners.
 */
package app.ui;

import android.content.Context;

import com.teldaren.androidmatkaa.manual_request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

/**
 * Sends a manual deposit. getParams() reads amount, transaction id and note from the
 * manual_request fields when the request is sent.
 */
public final class ManualDepositRequest2 extends StringRequest {
    public final manual_request activity;

    public ManualDepositRequest2(manual_request manualDepositRequest, String url, DepositResponseListener depositResponseListener, ManualRequestErrorListener manualRequestErrorListener) {
        // Method 1 is Volley's POST.
        super(1, url, depositResponseListener, manualRequestErrorListener);
        this.activity = manualDepositRequest;
    }

    @Override
    protected final Map<String, String> getParams() {

        Map<String, String> param = new HashMap<>();

        // The session is read from the app's private preferences on every send and is null if it
        // was never saved.
        param.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        param.put("amount", activity.amountField.getText().toString());
        param.put("transaction_id", activity.transactionField.getText().toString());
        param.put("note", activity.noteField.getText().toString());
        // encodedImage is sent exactly as held by the screen, so it must be set by the time Volley
        // builds the body.
        param.put("image", activity.encodedImage);
        // The fixed value tags every request built here as a manual deposit.
        param.put("deposit_mode", "Manual Deposit");

        return param;
    }
}
