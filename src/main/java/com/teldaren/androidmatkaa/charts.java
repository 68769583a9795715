/*
 * Shows one web page, given by the intent's href extra, in an AdvancedWebView under a title bar
 * with a back button. onCreate shows a progress dialog and starts the load. The view then calls
 * back through the AdvancedWebView.Listener methods: onPageFinished hides that dialog and
 * onPageError shows a toast. onPause and onResume bracket the SessionManager timer, and onResume
 * may raise a blocking session-expired dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ClickHandler;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;

import app.ui.ActionResponseHandler;


import im.delight.android.webview.AdvancedWebView;

import teldaren.online.play.R;


public class charts extends AppCompatActivity implements AdvancedWebView.Listener {
    public AdvancedWebView webView;

    public TextView titleView;
    public ProgressDialogHelper sessionHelper;

    /**
     * Registered in onCreate, because result launchers must be registered before the activity
     * reaches the started state.
     */
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public final void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        webView = findViewById(R.id.webview);
        titleView=findViewById(R.id.title);
        // The title extra is optional; without it the layout's own title text stays.
        if (getIntent().getStringExtra("title")!=null)
        {
            titleView.setText(getIntent().getStringExtra("title"));
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 18));
        sessionHelper=new ProgressDialogHelper(this);

        sessionHelper.show();
        webView = findViewById(R.id.webview);
        webView.setListener(this, this);
        // Lets an https page load http sub-resources, which the WebView blocks by default on newer
        // Android versions.
        webView.setMixedContentAllowed(true);

        // Only an href that contains the text http anywhere is loaded; any other value leaves the
        // view blank.
        if (getIntent().getStringExtra("href").contains("http")) {
            webView.loadUrl(getIntent().getStringExtra("href"));
        }


    }
    /**
     * Shows the dialog only when SessionManager.sessionExpired is set. Missing keys read as empty.
     * So it is skipped only when is_pin_asked is "true" and mpin is empty; otherwise, including
     * when is_pin_asked is unset, it appears.
     */
    public final void showSessionDialog() {
        if (!SessionManager.sessionExpired)
            return;


        SharedPreferences pref = getSharedPreferences("cuevasoft", 0);


        if (pref.getString("is_pin_asked", "").equals("true")) {
            if (pref.getString("mpin", "").equals(""))
                return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.session_msg, null);
        TextView close = (TextView) dialogView.findViewById(R.id.close);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so a back press or a tap outside the dialog does not dismiss it.
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        close.setOnClickListener(new ClickHandler(this, 7, alertDialog));
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }



    @Override
    public final void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public final void onPageError(int errorCode, String description, String failingUrl) {
        Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onExternalPageRequest(String url) {

    }

    @Override
    public final void onPageFinished(String url) {
        sessionHelper.dismiss();
    }
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The timeout flag is read here before SessionManager.resumeSession() is called.
        showSessionDialog();
        SessionManager.resumeSession();
    }
}
