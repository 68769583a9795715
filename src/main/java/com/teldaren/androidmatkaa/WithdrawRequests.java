/*
 * Lists the user's withdrawal requests. onCreate binds the recycler view, registers the
 * activity-result launcher and wires back. Each resume resumes SessionManager, may show the
 * session message dialog, then shows a progress dialog and queues a Volley request to API_URL plus
 * "withdraw-requests". The outcome goes to WithdrawRequestsResponseListener or
 * WithdrawRequestsErrorListener with this activity. onPause pauses the session again.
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

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.DialogClickListener;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.WithdrawRequestsErrorListener;
import app.WithdrawRequestsRequest;
import app.ui.WithdrawRequestsResponseListener;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;


import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

import app.ui.TextJoiner;



public class WithdrawRequests extends AppCompatActivity {
    public ProgressDialogHelper progressDialog;
    /**
     * Bound in onCreate from R.id.recyclerview; this class sets no adapter on it.
     */
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> launcher;


    public final void showSessionMessage() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            String string = sharedPreferences.getString("is_pin_asked", "");
            String string2 = sharedPreferences.getString("mpin", "");
            // Example: is_pin_asked "true" with mpin "" suppresses the dialog; any other pair of
            // values shows it.
            if (!string.equals("true") || !string2.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView textView = (TextView) inflate.findViewById(R.id.close);
                Dialog dialog = DialogUtils.createDialog(builder, inflate, false);
                // DialogClickListener takes this activity, an integer argument and the dialog it
                // closes.
                textView.setOnClickListener(new DialogClickListener(this, 5, dialog));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_requests);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in onCreate, before the activity starts, as AndroidX requires.
        this.launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 21));
        // The back view is found directly and never kept in a field.
        findViewById(R.id.back).setOnClickListener(new ActionClickListener2(this, 12));
    }

    @Override
    public final void onResume() {
        // The session is resumed before the check reads sessionExpired, and super.onResume runs
        // last, after the request is queued.
        SessionManager.resumeSession();
        showSessionMessage();
        this.progressDialog = new ProgressDialogHelper(this);
        this.progressDialog.show();
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // A new RequestQueue per resume, built from the application context, carries the request.
        Request<String> withdrawRequestsRequest = new WithdrawRequestsRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "withdraw-requests"), new WithdrawRequestsResponseListener(this), new WithdrawRequestsErrorListener(this));
        withdrawRequestsRequest.setRetryPolicy(new AppRetryPolicy());
        newRequestQueue.add(withdrawRequestsRequest);
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the shared session each time the screen leaves the foreground.
        SessionManager.pauseSession();
    }
}
