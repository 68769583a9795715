/*
 * Opens a screen with a recycler view and at once requests the deposit history from the API,
 * showing a progress dialog while the request runs. The request and both of its listeners receive
 * this activity, and the loader and recyclerView fields they can reach are public and set before
 * the request is queued. The back control only finishes the screen, and pause and resume handle
 * session tracking and the expired-session dialog the same way the app's other screens do.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.TransactionsErrorListener;
import app.TransactionsRequest;
import app.TransactionsSuccessListener;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;


import teldaren.online.play.R;



public class transactions extends AppCompatActivity {
    /**
     * Created and shown in onCreate before the request is queued, so it already exists when any
     * listener holding this activity runs.
     */
    public ProgressDialogHelper loader;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Looked up once in onCreate, before the request is sent; nothing in this class fills it.
     */
    public RecyclerView recyclerView;
    /**
     * Same gate as the other screens: the dialog shows only on session expiry, and not when a PIN
     * was asked for but no mpin is stored; its close view only dismisses it.
     */
    public void showSessionDialog() {
        if (SessionManager.sessionExpired) {

            SharedPreferences sp;
            sp = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (sp.getString("is_pin_asked", "").equals("true") && sp.getString("mpin", "").equals("")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.session_msg, null);
            TextView tvClose = dialogView.findViewById(R.id.close);
            Dialog dialog = DialogUtils.createDialog(builder, dialogView, false);
            tvClose.setOnClickListener(view -> {

                dialog.dismiss();
            });
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_transactions);
        recyclerView = findViewById(R.id.recyclerview);
        if (getIntent().hasExtra("type")) {
            getIntent().getStringExtra("type");
        }
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Must be registered during onCreate, before the activity is started; the callback ignores
        // any result.
        resultLauncher = registerForActivityResult(contract, result -> {
        });
        String apiUrl = DialogHelper.API_URL;
        String url = getString(R.string.transaction);
        // Back just finishes, returning to whichever screen started this one.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        loader = new ProgressDialogHelper(this);
        loader.show();

        // The queue is built on the application context rather than the activity, and
        // AppRetryPolicy replaces Volley's default timeout and retry settings for this request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The URL comes from DialogUtils.buildUrl with API_URL and the deposit-history path;
        // success and failure are both handed to listeners that get this activity.
        Request<String> jsonRequest = new TransactionsRequest(this, DialogUtils.buildUrl(apiUrl, "deposit-history"),
                new TransactionsSuccessListener(this), new TransactionsErrorListener(this));
        jsonRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(jsonRequest);

    }

    @Override
    public void onPause() {
        super.onPause();
        SessionManager.pauseSession(); // Stop tracking when activity goes into background
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking resumes before the expiry flag is read for the dialog.
        SessionManager.resumeSession();
        showSessionDialog();
    }
}
