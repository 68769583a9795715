/*
 * Shows a screen with a web view and a loader, and queues a request for the "withdraw-details-get"
 * endpoint through Volley as soon as it is created. The success and error callbacks are both given
 * this activity, whose public webView and pageLoader fields they can reach. Session tracking
 * resumes in onResume and pauses in onPause, and each resume also checks whether to show the
 * expired-session message.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;



import im.delight.android.webview.AdvancedWebView;

import support.ResponseCallback;
import app.ui.ActionResponseHandler;

import core.ActivityRequest;
import app.ui.DialogHelper;
import app.ui.DialogDismissListener2;
import app.ui.SessionManager;
import app.ui.ProgressDialogHelper;

import handlers.ErrorCallback;




import teldaren.online.play.R;

public class howot extends AppCompatActivity {
    public AdvancedWebView webView;
    public ProgressDialogHelper pageLoader;

    public ActivityResultLauncher<Intent> resultLauncher;
    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showPinPromptIfNeeded();
    }
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }
    /**
     * Returns unless sessionExpired is set, and stays silent while "is_pin_asked" is "true" and
     * "mpin" is empty or absent.
     */
    public final void showPinPromptIfNeeded() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPrefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            boolean isPinAsked = sharedPrefs.getString("is_pin_asked", "").equals("true");
            // hasMPin is true when the stored "mpin" is empty or missing, and the skip condition
            // below depends on exactly that meaning.
            boolean hasMPin = sharedPrefs.getString("mpin", "").equals("");

            // No session message while a PIN was asked for but none has been set
            if (isPinAsked && hasMPin) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
            TextView closeButton = dialogView.findViewById(R.id.close);

            AlertDialog dialog = DialogUtils.createDialog(builder, dialogView, false);

            // The close button gets a DialogDismissListener2 built with this activity, the code 9
            // and the dialog.
            closeButton.setOnClickListener(new DialogDismissListener2(this, 9, dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howot);
        webView = findViewById(R.id.text);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(this, 14));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The loader is stored in the field before being shown, so it stays reachable after
        // onCreate returns.
        ProgressDialogHelper pageLoader = new ProgressDialogHelper(this);
        this.pageLoader = pageLoader;
        pageLoader.show();
        // Builds the queue with the application context rather than the activity.
        RequestQueue volleyQueue = Volley.newRequestQueue(getApplicationContext());
        String endpoint = "withdraw-details-get";
        // The endpoint name is appended to DialogHelper.API_URL to form the request address.
        String requestUrl = TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, endpoint);
        Request<String> jsonRequest = new ActivityRequest(this,requestUrl,new ResponseCallback(22,this),new ErrorCallback(13,this));
        // AppRetryPolicy replaces Volley's default retry policy for this one request before it is
        // queued.
        jsonRequest.setRetryPolicy(new AppRetryPolicy());
        volleyQueue.add(jsonRequest);
    }
}
