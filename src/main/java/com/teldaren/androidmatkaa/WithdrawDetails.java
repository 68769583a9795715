/*
 * Screen for the user's withdrawal payout details. Each resume shows a progress dialog and fetches
 * the saved details from API_URL plus "withdraw-details-get", passing the result to
 * WithdrawDetailsResponseListener or WithdrawDetailsErrorListener with this activity. The layout
 * holds an edit form of bank, wallet-number and UPI fields alongside read-only text views for the
 * saved values. The "change" link swaps one for the other. onCreate also wires back, submit and
 * the bottom navigation items, and records whether the launching intent carried a "return" extra.
 */
package com.teldaren.androidmatkaa;

import app.ui.TextJoiner;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.ui.DialogHelper;
import app.ui.DialogClickListener2;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.WithdrawActionListener;
import app.WithdrawClickListener;
import app.WithdrawDetailsErrorListener;
import app.ui.WithdrawDetailsRequest;
import app.WithdrawDetailsResponseListener;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.PassbookClickListener;
import app.listeners.ActionClickListener;

import app.ui.ActionResponseHandler;

import teldaren.online.play.R;



public class WithdrawDetails extends AppCompatActivity {
    public ProgressDialogHelper progressDialog;
    /**
     * Cached once in onCreate from the same "cuevasoft" preferences the session check reads.
     */
    public SharedPreferences preferences;
    public ImageView back;
    /**
     * Editable inputs of the form; the upi field is bound to the R.id.vpa view.
     */
    public EditText acno;
    public EditText email;
    public EditText mobile;
    public EditText branch;
    public EditText bank;
    public EditText paytm_num;
    public EditText gpay_num;
    public EditText phonepe_num;
    public EditText upi;
    /**
     * Submit control; it is assigned a latobold view and wired to WithdrawActionListener.
     */
    public latobold SubmitBTN;
    public ActivityResultLauncher<Intent> launcher;
    public LinearLayout myBids;
    public LinearLayout funds;
    public LinearLayout support;
    public LinearLayout passbook;
    public LinearLayout home;
    /**
     * form and detailsText are the two panes toggled by the change link.
     */
    public LinearLayout form;
    public LinearLayout detailsText;
    public TextView change;
    /**
     * Read-only views in the detailsText pane for the saved payout values.
     */
    public TextView paytmText;
    public TextView gpayText;
    public TextView phonepeText;
    public TextView upiText;
    public TextView bankNameText;
    public TextView ifscText;
    public TextView acnoText;
    public TextView holderNameText;
    /**
     * Becomes true in onCreate only when the launching intent has a "return" extra.
     */
    public boolean hasReturn = false;


    public final void showSessionMessage() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            String string = sharedPreferences.getString("is_pin_asked", "");
            String string2 = sharedPreferences.getString("mpin", "");
            // Example: a stored mpin, or is_pin_asked anything but "true", shows the dialog; only
            // "true" with an empty mpin skips it.
            if (!string.equals("true") || !string2.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView textView = (TextView) inflate.findViewById(R.id.close);
                Dialog dialog = DialogUtils.createDialog(builder, inflate, false);
                // The close view's DialogClickListener2 gets this activity and the dialog.
                textView.setOnClickListener(new DialogClickListener2(this, dialog, 5));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_details);
        this.preferences = getSharedPreferences("cuevasoft", 0);
        this.back = (ImageView) findViewById(R.id.back);
        this.acno = (EditText) findViewById(R.id.acno);
        this.email = (EditText) findViewById(R.id.email);
        this.mobile = (EditText) findViewById(R.id.mobile);
        this.SubmitBTN = (latobold) findViewById(R.id.submit);
        this.form = (LinearLayout) findViewById(R.id.form);
        this.detailsText = (LinearLayout) findViewById(R.id.details_text);
        this.change = (TextView) findViewById(R.id.change);
        this.holderNameText = (TextView) findViewById(R.id.holder_name_text);
        this.paytmText = (TextView) findViewById(R.id.paytm_text);
        this.gpayText = (TextView) findViewById(R.id.gpay_text);
        this.phonepeText = (TextView) findViewById(R.id.phonepe_text);
        this.upiText = (TextView) findViewById(R.id.upi_text);
        this.bankNameText = (TextView) findViewById(R.id.bank_name_text);
        this.ifscText = (TextView) findViewById(R.id.ifsc_text);
        this.acnoText = (TextView) findViewById(R.id.acno_text);
        this.myBids = (LinearLayout) findViewById(R.id.my_bids);
        this.bank = (EditText) findViewById(R.id.bank);
        this.funds = (LinearLayout) findViewById(R.id.funds);
        this.support = (LinearLayout) findViewById(R.id.support);
        this.passbook = (LinearLayout) findViewById(R.id.passbook);
        this.paytm_num = (EditText) findViewById(R.id.paytm);
        this.gpay_num = (EditText) findViewById(R.id.gpay);
        this.phonepe_num = (EditText) findViewById(R.id.phonepe);
        this.upi = (EditText) findViewById(R.id.vpa);
        this.home = (LinearLayout) findViewById(R.id.home);
        this.branch = (EditText) findViewById(R.id.branch);
        TextView accountChangeRequest = (TextView) findViewById(R.id.account_change_request);
        // Bottom navigation items, each with its own listener bound to this activity.
        this.home.setOnClickListener(new ActionClickListener(14, this));
        this.passbook.setOnClickListener(new PassbookClickListener(12, this));
        this.myBids.setOnClickListener(new WithdrawClickListener(this, 1));
        this.funds.setOnClickListener(new WithdrawActionListener(this, 1));
        this.support.setOnClickListener(new app.listeners.SupportClickListener(14, this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in onCreate, since AndroidX only allows result registration before the
        // activity is started.
        this.launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 17));
        // WithdrawClickListener serves back and My Bids, and WithdrawActionListener serves submit
        // and funds, each built with a different integer argument.
        this.back.setOnClickListener(new WithdrawClickListener(this, 0));
        this.SubmitBTN.setOnClickListener(new WithdrawActionListener(this, 0));
        // hasExtra tests presence only, so any value, even an empty one, sets the flag.
        if (getIntent().hasExtra("return")) {
            this.hasReturn = true;
        }
        this.change.setOnClickListener(new View.OnClickListener() {
            // Shows the edit form and hides the saved details
            @Override
            public final void onClick(View view) {
                WithdrawDetails.this.form.setVisibility(0);
                WithdrawDetails.this.detailsText.setVisibility(8);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Here the session check reads sessionExpired before resumeSession runs, the reverse of
        // the order used in Videos.
        showSessionMessage();
        SessionManager.resumeSession();
        // A fresh progress dialog is created on every resume, replacing the previous field value.
        this.progressDialog = new ProgressDialogHelper(this);
        this.progressDialog.show();
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // The saved details are re-fetched on every resume, so coming back from another screen
        // reloads them.
        Request<String> withdrawDetailsRequest = new WithdrawDetailsRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "withdraw-details-get"), new WithdrawDetailsResponseListener(this), new WithdrawDetailsErrorListener(this));
        // AppRetryPolicy replaces Volley's default timeout and retry settings.
        withdrawDetailsRequest.setRetryPolicy(new AppRetryPolicy());
        newRequestQueue.add(withdrawDetailsRequest);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onStart() {
        // Only forwards to the superclass.
        super.onStart();
    }
}
