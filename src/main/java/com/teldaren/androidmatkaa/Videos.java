/*
 * Activity with a web-view layout that, once created, shows a progress dialog and queues one
 * Volley request to DialogHelper.API_URL joined with "withdraw-details-get". The response and
 * error go to listener objects that receive this activity. onPause and onResume pause and resume
 * the shared SessionManager, and each resume may pop up the session message dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.DialogClickListener2;
import app.ui.SessionManager;
import app.ui.VideosRequest;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import im.delight.android.webview.AdvancedWebView;

import app.listeners.ActionClickListener;


import app.WalletHistoryListener;
import app.ui.ActionResponseHandler;

import teldaren.online.play.R;



public class Videos extends AppCompatActivity {
    public AdvancedWebView text;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> launcher;


    /**
     * Builds the session_msg dialog through DialogUtils.createDialog only when
     * SessionManager.sessionExpired is set and the preference check below allows it.
     */
    public final void showSessionMessage() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            String string = sharedPreferences.getString("is_pin_asked", "");
            String string2 = sharedPreferences.getString("mpin", "");
            // Only skipped when the PIN was asked and no MPIN is stored
            if (!string.equals("true") || !string2.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView textView = (TextView) inflate.findViewById(R.id.close);
                AlertDialog dialog = DialogUtils.createDialog(builder, inflate, false);
                // The close view's DialogClickListener2 gets both this activity and the dialog it
                // belongs to.
                textView.setOnClickListener(new DialogClickListener2(this, dialog, 4));
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videos);
        this.text = (AdvancedWebView) findViewById(R.id.text);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to run during onCreate, before the activity is started;
        // AndroidX throws if it is registered later.
        this.launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 19));
        String str = DialogHelper.API_URL;
        getString(R.string.content);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(12, this));
        this.progressDialog = new ProgressDialogHelper(this);
        this.progressDialog.show();
        // A new RequestQueue is made on each creation from the application context rather than
        // from the activity.
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());
        Request<String> videosRequest = new VideosRequest(this, DialogUtils.buildUrl(str, "withdraw-details-get"), new app.VideosLedgerResponseListener(10, this), new WalletHistoryListener(17, this));
        // AppRetryPolicy replaces Volley's default timeout and retry settings for this request.
        videosRequest.setRetryPolicy(new AppRetryPolicy());
        newRequestQueue.add(videosRequest);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The session is resumed before showSessionMessage reads SessionManager.sessionExpired.
        SessionManager.resumeSession();
        showSessionMessage();
    }
}
