/*
 * Screen that renders an HTML notice in a web view. The markup comes from a "text" extra on the
 * launching intent, or, when that extra is absent, from the "content" field of a JSON response
 * fetched once in onCreate. A progress dialog covers the fetch and is dismissed on success, on
 * parse failure and on network error. onPause and onResume report visibility to SessionManager and
 * may show the expired-session message. resultLauncher closes this screen when a launched screen
 * returns homeClicked.
 */
package com.teldaren.androidmatkaa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import core.ActivityRequest;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;



import im.delight.android.webview.AdvancedWebView;


import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;



/**
 * Screen that shows the notice text, fetched from withdraw-details-get.
 */
public class notice extends AppCompatActivity {

    public AdvancedWebView webView;
    public ProgressDialogHelper progressHelper;

    //bid result launcher
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Same rule as the other screens: the message is skipped only when is_pin_asked is "true" and
     * mpin is empty or missing.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences pref = this.getSharedPreferences("cuevasoft",
                Context.MODE_PRIVATE);
            if (!pref.getString("is_pin_asked", "").equals("true")
                || !pref.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                TextView close = dialogView.findViewById(R.id.close);

                AlertDialog dialog = DialogUtils.createDialog(builder, dialogView, false);

                close.setOnClickListener(view -> {
                    // Close the dialog
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        // Unlike the passbook screen, nothing is fetched again here; the notice is loaded once in
        // onCreate.
        showSessionDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_notice);

        webView = findViewById(R.id.text);
        String apiUrl = DialogHelper.API_URL;
        getString(R.string.content);

        // Registered before the "text" check below, so registration happens on both paths, before
        // the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();

                    if (intent != null && intent.hasExtra("homeClicked")) {
                        boolean shouldClose = intent.getBooleanExtra("homeClicked", false);

                        if (shouldClose) {
                            finish();
                        }
                    }
                }
            });

        // back button
        findViewById(R.id.back).setOnClickListener(view -> finish());

        // A notification's text is shown as it came, with nothing to fetch.
        if (getIntent().hasExtra("text")) {
            // With a null base URL and the "text/html" type, the string is rendered as markup. The
            // return skips the progress dialog and the request, so progressHelper stays null on
            // this path.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("text"), "text/html", "utf-8", null);
            return;
        }

        progressHelper = new ProgressDialogHelper(this);
        progressHelper.show();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        Request<String> jsonRequest = new ActivityRequest(this, DialogUtils.buildUrl(apiUrl,
            "withdraw-details-get"), response -> {
            try {
                // parsing json response
                webView.loadDataWithBaseURL(null, new JSONObject(response).getString("content"), "text/html", "utf-8", null);
                progressHelper.dismiss();
            } catch (JSONException e) {
                // A malformed body or a missing "content" key leaves the web view empty; only the
                // dialog is closed.
                progressHelper.dismiss();
            }
        }, error -> {
            // A network failure also just closes the dialog, with no message to the user.
            progressHelper.dismiss();
        });

        jsonRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(jsonRequest);
    }
}
