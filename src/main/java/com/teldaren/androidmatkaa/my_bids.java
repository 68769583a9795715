/*
 * Hub screen that shows the wallet balance and links to the bid, result and winning histories and
 * to the bottom navigation targets. onCreate looks up the views and wires each history row to open
 * GameHistory or ResultHistory with a "type" extra that picks the list. It also registers
 * resultLauncher. onPause and onResume report the screen's visibility to SessionManager, and
 * onResume checks again for an expired session. Only the three result-history rows go through
 * resultLauncher, so only those screens can close this one by returning homeClicked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.ui.DialogHelper;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import teldaren.online.play.R;

public class my_bids extends AppCompatActivity {
    public static final int requestCode = 0;

    public ImageView backButton;
    public LinearLayout bidHistoryLayout, gameResultsLayout, starlineBidHistoryLayout, starlineResultHistoryLayout, galiBidLayout, galiResultLayout;
    public LinearLayout myBidsLayout, fundsLayout, supportLayout, passbookLayout;
    /**
     * balanceText is set in onCreate and written again in onResume; the lifecycle always runs
     * onCreate first, so the field is assigned before onResume uses it.
     */
    public TextView balanceText;

    //bid result launcher
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Shows the session message only while SessionManager.sessionExpired is set. It is
     * called from onResume, so it can appear again each time this screen comes back to the front.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences pref = this.getSharedPreferences("cuevasoft",
                Context.MODE_PRIVATE);
            // The dialog is skipped only when is_pin_asked is "true" and mpin is empty or missing.
            // For example, is_pin_asked "true" with mpin "1234" still shows it, and a missing
            // is_pin_asked reads as "" and also shows it.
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
                // Clears the window's default background so only the session_msg layout's own
                // drawing is visible.
                dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume, so SessionManager is told each time this screen
        // leaves and re-enters the foreground.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
        // The balance is read again on every return, not only in onCreate, so a value changed
        // while another screen was open is shown.
        balanceText.setText(DialogHelper.getWalletBalance(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids);

        // initialize stuff
        backButton = findViewById(R.id.back);
        bidHistoryLayout = findViewById(R.id.bid_history);
        gameResultsLayout = findViewById(R.id.game_results);
        starlineBidHistoryLayout = findViewById(R.id.starline_bid_history);
        starlineResultHistoryLayout = findViewById(R.id.starline_result_history);
        galiBidLayout = findViewById(R.id.gali_bid);
        galiResultLayout = findViewById(R.id.gali_result);
        balanceText = findViewById(R.id.balance);
        // First balance display; onResume, which runs right after onCreate, sets it again.
        balanceText.setText(DialogHelper.getWalletBalance(this));

        //back button
        backButton.setOnClickListener(v -> finish());

        myBidsLayout = findViewById(R.id.my_bids);
        fundsLayout = findViewById(R.id.funds);
        supportLayout = findViewById(R.id.support);
        passbookLayout = findViewById(R.id.passbook);

        LinearLayout homeLayout = findViewById(R.id.home);

        //bottom navbar
        homeLayout.setOnClickListener(v -> finish());

        passbookLayout.setOnClickListener(v -> startActivity(new Intent(my_bids.this, passbook.class)));

        // Opens a new instance of this same screen on top of the current one.
        myBidsLayout.setOnClickListener(v -> startActivity(new Intent(my_bids.this, my_bids.class)));

        fundsLayout.setOnClickListener(v -> startActivity(new Intent(my_bids.this, funds.class)));

        supportLayout.setOnClickListener(v -> startActivity(new Intent(my_bids.this, ChatScreen.class)));
        // Registration has to happen here, before the activity is started. The callback finishes
        // this screen only for RESULT_OK with a "homeClicked" extra that is true. A missing extra,
        // a false value or any other result code leaves it open. A home tap in ResultHistory can
        // therefore unwind through this screen as well.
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

        // winning history
        View winningLayout = findViewById(R.id.winning_history);

        // The winning rows use the *_winning types, while the bid-history rows below send "main",
        // "starline" and "jackpot" to the same GameHistory screen, so the type string alone
        // selects which list is shown.
        winningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(my_bids.this, GameHistory.class);
                i.putExtra("type", "main_winning");
                startActivity(i);
            }
        });

        // starline winning history
        View starlineWinningLayout = findViewById(R.id.starline_winning_history);

        starlineWinningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(my_bids.this, GameHistory.class);
                i.putExtra("type", "starline_winning");
                startActivity(i);
            }
        });

        // jackpot history
        View jackpotWinningLayout = findViewById(R.id.jackpot_winning_history);

        jackpotWinningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(my_bids.this, GameHistory.class);
                i.putExtra("type", "jackpot_winning");
                startActivity(i);
            }
        });

        gameResultsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result screens are opened through resultLauncher so that their homeClicked reply
                // can close this screen too.
                Intent i = new Intent(my_bids.this, ResultHistory.class).putExtra("type", "main");
                resultLauncher.launch(i);
            }
        });

        starlineResultHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(my_bids.this, ResultHistory.class).putExtra("type", "starline");
                resultLauncher.launch(i);
            }
        });

        galiResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(my_bids.this, ResultHistory.class).putExtra("type", "jackpot");
                resultLauncher.launch(i);
            }
        });

        bidHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bid history is started with plain startActivity, so nothing it returns is
                // observed and it cannot close this screen.
                Intent i = new Intent(my_bids.this, GameHistory.class).putExtra("type", "main");
                startActivity(i);
            }
        });

        starlineBidHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(my_bids.this, GameHistory.class).putExtra("type", "starline");
                startActivity(i);
            }
        });
        galiBidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(my_bids.this, GameHistory.class).putExtra("type", "jackpot");
                startActivity(i);
            }
        });
    }
}
