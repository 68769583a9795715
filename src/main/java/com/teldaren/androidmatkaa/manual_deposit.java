/*
 * Shows a progress dialog and, right away in onCreate, requests the manual payment details from
 * the API's "manual-payment-details" endpoint through a Volley queue. Response and error handling
 * is done by listener objects that receive this activity, alongside the public fields they can
 * reach. The amount comes from the Intent's "amount" extra, and submitting is handled by a
 * SubmitClickListener given this activity.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BackClickListener;

import app.ui.DialogHelper;
import app.ui.ManualDepositErrorListener;
import app.ui.ManualDepositRequest;
import app.ui.ManualDepositResponseListener;
import app.ui.ProgressDialogHelper;
import app.ui.SubmitClickListener;

import app.ui.TextJoiner;



import teldaren.online.play.R;

public class manual_deposit extends AppCompatActivity {
    public RecyclerView paymentList;
    public TextView submitView;
    /**
     * Created and shown before the request is queued, so the dialog is up while the request is in
     * flight.
     */
    public ProgressDialogHelper requestHelper;
    public String amount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_deposit);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(21, this));
        paymentList = findViewById(R.id.recyclerview);
        submitView = findViewById(R.id.submit);
        amount = getIntent().getStringExtra("amount");
        submitView.setOnClickListener(new SubmitClickListener(this));
        requestHelper = new ProgressDialogHelper(this);

        requestHelper.show();
        // A new Volley queue is built on the application context each time the screen is created.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // The endpoint URL is API_URL joined with the path "manual-payment-details".
        Request<String> manualdepositRequest = new ManualDepositRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "manual-payment-details"), new ManualDepositResponseListener(this), new ManualDepositErrorListener(this));
        // Retry timing and count come from AppRetryPolicy rather than Volley's defaults.
        manualdepositRequest.setRetryPolicy(new AppRetryPolicy());
        queue.add(manualdepositRequest);

    }

}
