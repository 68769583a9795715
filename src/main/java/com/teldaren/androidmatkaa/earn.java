/*
 * Referral screen. On create it shows the stored referral code, puts up a progress dialog, queues
 * a check_refer.php request handled by SharedCallback and RequestErrorListener, and stores the
 * apply_refer.php address in applyReferUrl. The back, share and submit buttons go to listeners
 * given this activity. The session is resumed in onStart and paused in onStop, and onResume opens
 * LockScreen when the session has expired.
 */
package com.teldaren.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import app.ui.DialogUtils;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;



import support.SharedCallback;

import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.ActionResponseHandler;
import app.ui.EarnRequest;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import errors.RequestErrorListener;




import teldaren.online.play.R;

public class earn extends AppCompatActivity {
    public CardView referCard;
    public EditText applyReferInput;
    public ProgressDialogHelper loadingDialog;
    public latobold codeView, submitButton, shareButton;
    public String applyReferUrl;

    @Override
    public final void onStop() {
        // Pausing in onStop rather than onPause keeps the session running while the screen is only
        // partly covered.
        super.onStop();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        checkLockScreen();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart always runs before onResume, so the session is resumed before checkLockScreen
        // reads sessionExpired.
        SessionManager.resumeSession();
    }

    /**
     * Opens LockScreen on expiry unless is_pin_asked is "true" and mpin is empty. The launcher is
     * registered inside this method, on each call that finds the session expired, with an
     * ActionResponseHandler given 0.
     */
    public final void checkLockScreen() {
        if (SessionManager.sessionExpired) {
            final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(this, 0));

            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (!preferences.getString("is_pin_asked", "")
                    .equals("true") || !preferences.getString("mpin", "")
                    .equals("")) {

                Intent intent = new Intent(earn.this, LockScreen.class);
                launcher.launch(intent);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_earn);

        codeView = findViewById(R.id.code);
        shareButton = findViewById(R.id.share);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        submitButton = findViewById(R.id.submit);
        applyReferInput = findViewById(R.id.apply);
        referCard = findViewById(R.id.refer_view);

        // Both addresses hang off DialogHelper.API_URL but are built by two different helpers.
        String CHECK_REFER_URL = DialogUtils.buildUrl(DialogHelper.API_URL, "check_refer.php");
        applyReferUrl = TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "apply_refer.php");

        // The text is empty when no code is stored.
        codeView.setText(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("code", ""));

        // Shown before the request is queued and kept in a public field, where the listeners given
        // this activity can reach it.
        loadingDialog = new ProgressDialogHelper(earn.this);
        loadingDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        EarnRequest earnRequest = new EarnRequest(this,
                CHECK_REFER_URL,
                new SharedCallback(20, this),
                new RequestErrorListener(12, this));
        earnRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(earnRequest);

        findViewById(R.id.back).setOnClickListener(new ClickListener2(14, earn.this));

        shareButton.setOnClickListener(new ActionClickListener2(this, 15));
        submitButton.setOnClickListener(new ClickListener(15, earn.this));
    }
}
