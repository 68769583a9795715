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

import androidx.appcompat.widget.y0;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.WithdrawDetailsRequest;

import c.f_2;

import d.c_2;

import f.d_2;

import im.delight.android.webview.AdvancedWebView;

import m0.r_2;

import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;

import x3.m_2;
import x3.n_2;

import y3.k_2;

/**
 * Screen that shows a progress dialog while it posts to withdraw-details-get.
 */
public class notice extends d_2 {

    public AdvancedWebView webView;
    public ProgressDialogHelper progressHelper;

    //bid result launcher
    public f_2 resultLauncher;

    /**
     * Same rule as the other screens: skipped only when is_pin_asked is "true" and mpin is empty.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionMessageEnabled) {
            SharedPreferences pref = this.getSharedPreferences("cuevasoft",
                Context.MODE_PRIVATE);
            if (!pref.getString("is_pin_asked", "").equals("true")
                || !pref.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                TextView close = dialogView.findViewById(R.id.close);

                AlertDialog dialog = y0.k(builder, dialogView, false);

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

    /**
     * resumeSession runs before the dialog check, matching pauseSession in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_notice);

        webView = findViewById(R.id.text);
        String apiUrl = DialogHelper.API_URL;
        getString(R.string.content);

        // Finishes this screen when a launched screen returns RESULT_OK with homeClicked true.
        resultLauncher = w(result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();

                    if (intent != null && intent.hasExtra("homeClicked")) {
                        boolean shouldClose = intent.getBooleanExtra("homeClicked", false);

                        if (shouldClose) {
                            finish();
                        }
                    }
                }
            }, new c_2());

        // back button
        findViewById(R.id.back).setOnClickListener(view -> finish());

        // Shown before the request is queued. Each outcome (parsed, unparsable or network error)
        // dismisses it, so it never stays up.
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.show();

        n_2 requestQueue = k_2.a(getApplicationContext());

        m_2 jsonRequest = new WithdrawDetailsRequest(this, y0.p(apiUrl,
            "withdraw-details-get"), response -> {
            try {
                // parsing json response
                new JSONObject(response);
                progressHelper.dismiss();
            } catch (JSONException e) {
                progressHelper.dismiss();
            }
        }, error -> {
            progressHelper.dismiss();
        });

        jsonRequest.z = new r_2(0);
        requestQueue.a(jsonRequest);
    }
}
