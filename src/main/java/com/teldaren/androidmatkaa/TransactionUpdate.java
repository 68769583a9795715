/*
 * Result screen for a transaction, chosen by the intent's type extra: "fail" shows the failure
 * view, and "success" shows the success view and starts a countdown that returns to MainActivity
 * after five seconds. The back-to-home button performs the same return at once, and onDestroy
 * stops the countdown.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class TransactionUpdate extends AppCompatActivity {
    public LinearLayout failView;
    public LinearLayout successView;
    public TextView backToHomeButton;
    public TextView scMessageView;
    /** The success view's countdown home; cancelled when the screen goes first. */
    public CountDownTimer redirectTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_update);


        failView = findViewById(R.id.fail_view);
        successView = findViewById(R.id.success_view);
        backToHomeButton = findViewById(R.id.backtohomefail);
        scMessageView = findViewById(R.id.scmsg);



        // The type extra must be present because it is dereferenced here; values other than fail
        // and success leave both views as the layout defines them.
        if (getIntent().getStringExtra("type").equals("fail")) {
            failView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);

        }
        if (getIntent().getStringExtra("type").equals("success")) {
           successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            // Ticks every second over five seconds; integer division floors the remaining time, so
            // 4999 ms shows 4 secs.
            redirectTimer = new CountDownTimer(5000, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    long sec = millisUntilFinished / 1000;
                    scMessageView.setText("will redirect back automatically in " + sec + " secs...");
                }

                public void onFinish() {
                    Intent i = new Intent(TransactionUpdate.this.getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP removes the activities above an existing MainActivity instance,
                    // including this one when they share a task.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }.start();
        }

        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(TransactionUpdate.this.getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless the type was success, so this check guards the fail screen.
        if (redirectTimer != null) {
            redirectTimer.cancel();
        }
    }
}
