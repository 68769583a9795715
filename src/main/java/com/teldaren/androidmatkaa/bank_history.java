/*
 * Screen that shows the user's bank history. onCreate shows a progress dialog and queues one
 * Volley request to the bank_history.php endpoint. The response and any error go to listeners that
 * are each given this activity, whose recycler, progress helper and result launcher are public
 * fields. onPause and onResume bracket the shared SessionManager session, and on each resume
 * checkPin may show the session message.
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

import app.BankHistoryErrorListener;
import app.ui.BankHistoryRequest;
import app.BankHistoryResponseListener;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;


import teldaren.online.play.R;



public class bank_history extends AppCompatActivity {


    public RecyclerView recycler;
    public ProgressDialogHelper pinChecker;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Shows the session_msg dialog only while SessionManager.sessionExpired is set and either the
     * is_pin_asked preference is not "true" or the mpin preference differs from its default. The
     * close button calls DialogHelper.switchScreen with this activity before dismissing the
     * dialog.
     */
    public final void checkPin() {
        if(SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View dialogError = layoutInflater.inflate(R.layout.session_msg, null);
                TextView close = (TextView) dialogError.findViewById(R.id.close);

                AlertDialog dialog = DialogUtils.createDialog(builder, dialogError, false);

                close.setOnClickListener(v -> {
                    DialogHelper.switchScreen(this);
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_history);
        recycler = (RecyclerView)findViewById(R.id.recyclerview);
        // The callback is empty, so results from screens started through this launcher are
        // dropped.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});

        String API_URL = DialogHelper.API_URL;
        String TRANSACTION = getString(R.string.transaction);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        pinChecker = new ProgressDialogHelper(this);
        // Shown before the request is queued; nothing in this class dismisses it.
        pinChecker.show();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        BankHistoryRequest bankHistoryRequest = new BankHistoryRequest(this, DialogUtils.buildUrl(API_URL, "bank_history.php"),
                new BankHistoryResponseListener(this),
                new BankHistoryErrorListener(this));

        // AppRetryPolicy replaces Volley's default timeout and retry settings for this request.
        bankHistoryRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(bankHistoryRequest);

    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // checkPin reads sessionExpired before SessionManager.resumeSession runs on this resume.
        checkPin();
        SessionManager.resumeSession();
    }


}
