/*
 * Shows a confirmation screen and, on leaving, goes back to either the main screen or the games
 * screen for the market given in the launching intent, passing that market's open and close extras
 * along. The back control and the submit button both call onBackPressed, so every exit takes the
 * same route and finishes this activity. Pause and resume drive the shared session tracker, and
 * resume shows the expired-session dialog when the tracker reports expiry.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import teldaren.online.play.R;

public class thankyou extends AppCompatActivity {
    public latobold submitButton;
    public String market, openTime, closeTime;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * The dialog appears only when SessionManager.sessionExpired is set, and is skipped when
     * preferences record that a PIN was asked for but hold no mpin; both reads default to an empty
     * string, so missing keys never throw here.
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
        super.setContentView(R.layout.activity_thankyou);
        // Without the market extra, market stays null, and onBackPressed then returns to the main
        // screen.
        if (getIntent().hasExtra("market")) {
            market = getIntent().getStringExtra("market");
            openTime = getIntent().getStringExtra("is_open");
            closeTime = getIntent().getStringExtra("is_close");
        }
        latonormal text = findViewById(R.id.text);
        submitButton=findViewById(R.id.submit);
        // Registration happens in onCreate because registerForActivityResult must be called before
        // the activity is started; the callback ignores any result.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, result -> {
        });

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        submitButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // A null or empty market both choose MainActivity; any other value reopens games with the
        // is_open, is_close and market extras read in onCreate.
        if (market == null || market.equals("")) {
            intent = new Intent(thankyou.this, MainActivity.class);

        } else {
            intent = new Intent(thankyou.this, games.class);
            intent.putExtra("is_open", openTime);
            intent.putExtra("is_close", closeTime);
            intent.putExtra("market", market);
        }
        // The new-task flag is set before starting, and finish() then removes this screen so it is
        // not left beneath the destination.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionManager.pauseSession(); // Stop tracking when activity goes into background
    }
    @Override
    public void onResume() {
        super.onResume();
        // Session tracking resumes first, and only then is the expiry flag checked.
        SessionManager.resumeSession();
        showSessionDialog();

    }

}
