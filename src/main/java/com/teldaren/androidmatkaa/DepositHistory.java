/*
 * Loads the "payment-requests" list from the API each time the screen resumes. onResume resumes
 * SessionManager, may show the session dialog, shows a new ProgressDialogHelper and queues a
 * DepositHistoryRequest with PaymentSuccessListener and PaymentErrorListener. The request and both
 * listeners receive the activity itself, whose recyclerView and loader fields are public. This
 * class never fills the list or dismisses the loader. The one request queue lives from onCreate to
 * onDestroy.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import com.android.volley.toolbox.Volley;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;


import app.ui.DepositHistoryRequest;
import app.ui.DialogConfirmListener;
import app.ui.DialogHelper;
import app.ui.PaymentErrorListener;
import app.ui.PaymentSuccessListener;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;


import teldaren.online.play.R;





public class DepositHistory extends AppCompatActivity {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;
    public RecyclerView recyclerView;
    /**
     * Replaced with a new helper on every onResume, so this field holds only the latest one.
     */
    public ProgressDialogHelper loader;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity starts; its callback does nothing.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * The session dialog shows only when SessionManager.sessionExpired is set and either
     * "is_pin_asked" is not "true" or an mpin is stored. Both preferences default to "", so a
     * store with neither key counts as not yet asked.
     */
    public final void showPinDialog(){
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView close = view.findViewById(R.id.close);
                // create the dialog from the builder with the inflated view
                AlertDialog dialog = DialogUtils.createDialog(builder, view, false);
                // The listener gets this activity, the dialog and the code 2; GameHistory passes 4
                // to the same listener.
                close.setOnClickListener(new DialogConfirmListener(DepositHistory.this, dialog, 2));
                // A transparent window background leaves only the inflated layout visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        recyclerView = findViewById(R.id.recyclerview);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        View backButton = findViewById(R.id.back);

        backButton.setOnClickListener(v -> finish());
    }
    @Override
    public final void onResume(){
        // Session state is resumed before showPinDialog reads SessionManager.sessionExpired.
        SessionManager.resumeSession();
        showPinDialog();

        loader = new ProgressDialogHelper(DepositHistory.this);
        loader.show();


        // A new request is sent on every resume, so returning to this screen reloads the list; the
        // URL joins DialogHelper.API_URL with "payment-requests".
        DepositHistoryRequest stringRequest = new DepositHistoryRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "payment-requests"), new PaymentSuccessListener(this), new PaymentErrorListener(this));
        stringRequest.setRetryPolicy(new AppRetryPolicy());


        requestQueue.add(stringRequest);
        // super.onResume runs after the request is queued. onPause calls super first, then
        // SessionManager.pauseSession.
        super.onResume();
    }
    @Override
    public final void onPause(){
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // after the activity is gone.
        requestQueue.stop();
    }
}
