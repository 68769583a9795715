/*
 * Loads ledger data into a screen holding a RecyclerView. onCreate shows a ProgressDialogHelper,
 * then queues a LedgerRequest for the ledger URL on a new Volley queue with an AppRetryPolicy. The
 * request gets two listener objects built with this activity. On pause and resume it pauses and
 * resumes SessionManager, and after resuming it may show a session message dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.ActionResponseHandler;

import app.ui.DialogHelper;
import app.ui.DialogClickListener2;
import app.ui.LedgerRequest;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import app.WalletHistoryListener;

import teldaren.online.play.R;



public class ledger extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressDialogHelper adapter;
    public ActivityResultLauncher<Intent> launcher;
    /**
     * Set in onCreate to DialogHelper.API_URL plus the ledger path from string resources, before
     * the request uses it.
     */
    public String ledgerUrl;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in onCreate, since registerForActivityResult must run before the activity is
        // STARTED.
        launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 15));

        ledgerUrl = DialogHelper.API_URL + getString(R.string.ledger);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new ProgressDialogHelper(ledger.this);
        adapter.show();
        // A new RequestQueue is made on each onCreate, bound to the application context rather
        // than to this activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        Request<String> request = new LedgerRequest(ledger.this, ledgerUrl, new app.VideosLedgerResponseListener(14, this), new WalletHistoryListener(25, this));
        // The retry policy replaces Volley's default and is set before the request is queued.
        request.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(request);
    }

    public final void showSessionDialog() {

        // Nothing happens unless SessionManager.sessionExpired is set.
        if (SessionManager.sessionExpired) {

            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            // Missing keys read as "", so the comparisons below never see null.
            String isPinAsked = preferences.getString("is_pin_asked", "");
            String pin = preferences.getString("mpin", "");

            // The dialog is skipped only when is_pin_asked is "true" and mpin is empty. Example:
            // "true" with "1234" shows it, "true" with "" skips it, and a missing is_pin_asked
            // shows it whatever mpin holds.
            if (!(isPinAsked.equals("true") && pin.equals(""))) {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                TextView close = dialogView.findViewById(R.id.close);
                final AlertDialog alertDialog = DialogUtils.createDialog(dialogBuilder, dialogView, false);
                close.setOnClickListener(new DialogClickListener2(ledger.this, alertDialog, 10));
                // A transparent window background means only the session_msg layout is drawn,
                // without the default dialog panel.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume, so each pause of this screen is matched by a
        // resume.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // startSession runs before the check, so showSessionDialog reads SessionManager.sessionExpired
        // as it stands after that call.
        SessionManager.resumeSession();
        showSessionDialog();
    }
}
