/*
 * Wallet screen. It shows the balance cached in the "wallet" preference and wires the deposit,
 * withdraw, history and back controls to navigation listeners. On every resume it shows a progress
 * dialog and re-fetches transaction history from API_URL plus "transaction_history.php" through
 * Volley. Because the request sits in onResume rather than onCreate, returning to this screen from
 * another activity triggers a fresh fetch. SessionManager is resumed and paused with the activity,
 * and each resume may show the session message dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.ClickHandler;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.WalletClickListener;
import app.WalletNavListener;
import app.ui.WalletRequest;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ActionClickListener;

import app.ui.ActionResponseHandler;

import app.ReferralResponseListener;
import app.WalletHistoryListener;

import teldaren.online.play.R;

import app.ui.TextJoiner;



public class Wallet extends AppCompatActivity {
    public ProgressDialogHelper progressDialog;
    public ImageView back;
    public LinearLayout deposit;
    public LinearLayout withdraw;
    public LinearLayout bid_history;
    public LinearLayout winning_history;
    public LinearLayout transaction_history;
    public LinearLayout transaction_history2;
    /**
     * Balance view. It is assigned to a TextView below, so latobold is a TextView subtype.
     */
    public latobold amount;
    public RecyclerView recycler;
    /**
     * Registered once in onCreate with an ActionResponseHandler bound to this activity.
     */
    public ActivityResultLauncher<Intent> launcher;


    public final void showSessionMessage() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            String string = sharedPreferences.getString("is_pin_asked", "");
            String string2 = sharedPreferences.getString("mpin", "");
            // Example: is_pin_asked "true" with mpin "" skips the dialog, while a missing
            // is_pin_asked (read as "") or any stored mpin shows it.
            if (!string.equals("true") || !string2.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView textView = (TextView) inflate.findViewById(R.id.close);
                Dialog dialog = DialogUtils.createDialog(builder, inflate, false);
                // The close view's ClickHandler is given both this activity and the dialog.
                textView.setOnClickListener(new ClickHandler(this, 6, dialog));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallet);
        this.back = (ImageView) findViewById(R.id.back);
        this.deposit = (LinearLayout) findViewById(R.id.deposit);
        this.withdraw = (LinearLayout) findViewById(R.id.withdraw);
        this.bid_history = (LinearLayout) findViewById(R.id.bid_history);
        this.winning_history = (LinearLayout) findViewById(R.id.winning_history);
        this.transaction_history = (LinearLayout) findViewById(R.id.transaction_history);
        this.transaction_history2 = (LinearLayout) findViewById(R.id.transaction_history2);
        this.amount = (latobold) findViewById(R.id.amount);
        this.recycler = (RecyclerView) findViewById(R.id.recycler);
        this.back.setOnClickListener(new WalletClickListener(this, 0));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 11));
        TextView view = this.amount;
        // The balance is read from preferences only here, once per creation; the history fetch in
        // onResume does not set it anywhere in this class.
        view.setText(getSharedPreferences("cuevasoft", 0).getString("wallet", "0"));
        // deposit and transaction_history2 share WalletNavListener, and back and winning_history
        // share WalletClickListener, each built with a different integer argument.
        this.deposit.setOnClickListener(new WalletNavListener(this, 0));
        this.withdraw.setOnClickListener(new ActionClickListener2(this, 11));
        this.bid_history.setOnClickListener(new app.listeners.BidHistoryClickListener(12, this));
        this.winning_history.setOnClickListener(new WalletClickListener(this, 1));
        this.transaction_history.setOnClickListener(new ActionClickListener(13, this));
        this.transaction_history2.setOnClickListener(new WalletNavListener(this, 1));
    }

    @Override
    public final void onResume() {
        // A fresh progress dialog replaces the field on every resume, before the request is
        // queued.
        this.progressDialog = new ProgressDialogHelper(this);
        this.progressDialog.show();
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // The URL comes from TextJoiner.join over API_URL and "transaction_history.php".
        // WalletHistoryListener and ReferralResponseListener take the response and the error.
        Request<String> walletRequest = new WalletRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "transaction_history.php"), new WalletHistoryListener(18, this), new ReferralResponseListener(20, this));
        walletRequest.setRetryPolicy(new AppRetryPolicy());
        newRequestQueue.add(walletRequest);
        SessionManager.resumeSession();
        showSessionMessage();
        // super.onResume runs last here, after the request is queued and the session check has
        // run.
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }
}
