/*
 * Shows a screen of text views filled with data fetched from the "rate" endpoint. onCreate binds
 * the views to public fields, wires the bottom navigation rows, shows a progress dialog stored in
 * progressDialog, and enqueues one RateRequest whose listeners receive this activity. The
 * navigation rows open the passbook, bids, funds and chat screens, and the home row closes this
 * one. onPause and onResume report to SessionManager, and onResume can also show the session
 * notice.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.RateErrorListener;
import app.RateRequest;
import app.ui.RateResponseListener;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;



import teldaren.online.play.R;

public class rate extends AppCompatActivity {

    /**
     * Each of these is bound in onCreate from activity_rate and is null before then.
     */
    public latonormal
            singlet,doublet,play,doubt,tripet,halfsang,fullsang,sp,dp,tp,cp,fp,
    singlet_star,play_star,doubt_star,tripet_star,
    singlet_d,doublet_d
            ;
/**
 * This holds the dialog that is shown just before the rate request is queued.
 */
public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> resultLauncher;
public LinearLayout my_bids,funds,support,passbook;
    // Shows the session notice unless the PIN was asked and none was set.
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            String MPIN = prefs.getString("mpin", "");
            String IS_PIN_ASKED = prefs.getString("is_pin_asked", "");

            // A missing is_pin_asked reads as "", so the notice shows unless the key is "true" and
            // mpin is empty.
            if (!IS_PIN_ASKED.equals("true") || !MPIN.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View customLayout = LayoutInflater.from(this).inflate(R.layout.session_msg, null);

                TextView close = customLayout.findViewById(R.id.close);
                builder.setView(customLayout);
                // Cancelable is false, so only the close view dismisses the notice.
                builder.setCancelable(false);

                final Dialog dialog = builder.create();

                close.setOnClickListener(view -> dialog.dismiss());

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        latonormal tv=findViewById(R.id.text);
        singlet=findViewById(R.id.single);
        doublet=findViewById(R.id.doublegame);
        play=findViewById(R.id.singlepatti);
        doubt=findViewById(R.id.doublepatti);
        tripet=findViewById(R.id.tripepatti);
        halfsang=findViewById(R.id.halfsangam);
        fullsang=findViewById(R.id.fullsangam);
        sp=findViewById(R.id.sp);
        dp=findViewById(R.id.dp);
        tp=findViewById(R.id.tp);
        cp=findViewById(R.id.cp);
        fp=findViewById(R.id.fp);
        singlet_star=findViewById(R.id.single_star);
        play_star=findViewById(R.id.singlepatti_star);
        doubt_star=findViewById(R.id.doublepatti_star);
        tripet_star=findViewById(R.id.tripepatti_star);
        singlet_d=findViewById(R.id.single_delhi);
        doublet_d=findViewById(R.id.doublegame_delhi);
        my_bids=findViewById(R.id.my_bids);
        funds=findViewById(R.id.funds);
        support=findViewById(R.id.support);
        passbook=findViewById(R.id.passbook);
        LinearLayout home=findViewById(R.id.home);
        // Home and back both just finish, which returns to whatever screen is below.
        home.setOnClickListener(v -> {
            finish();
        });
        passbook.setOnClickListener(v -> {
            // The application context only names the package for the Intent. The launch goes
            // through this activity, so no new-task flag is needed.
            startActivity(new Intent(getApplicationContext(), passbook.class));

        });

        my_bids.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), my_bids.class));
        });
        funds.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), funds.class));
        });
        support.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ChatScreen.class)));
        ActivityResultContracts.StartActivityForResult contract=new ActivityResultContracts.StartActivityForResult();

        // The launcher is registered during onCreate, as the API requires. Its callback does
        // nothing with results.
        resultLauncher = registerForActivityResult(contract, result -> {
        });
         String APP_NAME = getString(R.string.rate);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this);
        // The dialog is shown before the request is queued, so it is already visible when either
        // listener runs.
        progressDialogHelper.show();
        progressDialog=progressDialogHelper;
        // The queue is local to onCreate, so every creation of this screen, including a
        // recreation, sends a fresh request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        Request<?> postRequest = new RateRequest(this,DialogHelper.API_URL+"rate", new RateResponseListener(this),  new RateErrorListener(this)
        );

        // AppRetryPolicy sets this request's timeout and retry behaviour instead of Volley's
        // default.
        postRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(postRequest);
        }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }


    @Override
    public final void onResume() {
        // resumeSession is called before super.onResume here. The notice check then runs once the
        // activity is resumed.
        SessionManager.resumeSession();
        super.onResume();
        showSessionDialog();
    }
}
