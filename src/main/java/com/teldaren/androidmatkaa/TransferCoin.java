/*
 * Coin transfer form: a submit press validates the mobile number, the amount and the wallet
 * balance, and only when all three pass does it show a progress dialog and queue a Volley
 * TransferRequest to transfer.php under DialogHelper.API_URL, with response and error listeners
 * that receive this activity. On each resume the session-expired dialog may be shown.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import app.ui.TextJoiner;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.ui.ClickHandler;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.TransferErrorListener;
import ui.TransferResponseListener;
import ui.TransferRequest;





import app.ui.ActionResponseHandler;




import teldaren.online.play.R;

public class TransferCoin extends AppCompatActivity {

    /**
     * Registered during onCreate, as registerForActivityResult requires, with an
     * ActionResponseHandler given this activity.
     */
    public ActivityResultLauncher resultLauncher;

    public EditText mobileInput;
    public EditText passwordInput;
    public EditText amountInput;


    /**
     * Holds the progress dialog of the latest submit; a new one is made for each request that
     * passes validation.
     */
    public ProgressDialogHelper transferRequest;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_coin);

        android.widget.ImageView backButton = findViewById(R.id.back);
        mobileInput = findViewById(R.id.mobile);
        amountInput = findViewById(R.id.amount);
        latobold submitButton = findViewById(R.id.submit);
        LinearLayout whatsappButton = findViewById(R.id.whatsapp);
        passwordInput = findViewById(R.id.password);


        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 15));





        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Validate input
                if (ListHelper.isEmpty(mobileInput) || mobileInput.getText().toString().length() != 10) {
                    // Checks run in order and only the first failure sets an error; the mobile
                    // check counts characters, so any 10-character text passes.
                    mobileInput.setError("Enter valid mobile number");
                } else if (ListHelper.isEmpty(amountInput) || amountInput.getText().toString().equals("0")) {
                    amountInput.setError("Enter valid fund");
                } else if (!DialogHelper.hasSufficientBalance(TransferCoin.this, Integer.parseInt(amountInput.getText().toString().trim()))) {
                    amountInput.setError("You don't have enough balance");
                } else {
                    // Initialize and show the progress dialog
                    transferRequest = new ProgressDialogHelper(TransferCoin.this);
                    transferRequest.show();

                    // Initialize the request queue
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

                    // Create the transfer request
                    Request<String> stringRequest = new TransferRequest(TransferCoin.this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "transfer.php"), new TransferResponseListener(TransferCoin.this), new TransferErrorListener(TransferCoin.this));
                    // Add the request to the RequestQueue
                    stringRequest.setRetryPolicy(new AppRetryPolicy());
                    requestQueue.add(stringRequest);
                }


            }
        });
    }

    /**
     * Shows the session message only when the session is expired and either no PIN prompt is
     * recorded or a non-empty mpin is stored.
     */
    public void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPf = this.getSharedPreferences("cuevasoft", 0);
            if (!sharedPf.getString("is_pin_asked", "").equals("true") || (!sharedPf.getString("mpin", "").equals(""))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferCoin.this);
                LayoutInflater factory = LayoutInflater.from(TransferCoin.this);
                @SuppressLint("InflateParams") final View view = factory.inflate(R.layout.session_msg, null);

                final TextView close = view.findViewById(R.id.close);
                final Dialog dialog = DialogUtils.createDialog(builder, view, false);
                close.setOnClickListener(new ClickHandler(this,5,dialog));
                dialog.getWindow()
                        .setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the dialog check runs before resumeSession, so it sees sessionExpired as it stood
        // before the session resumed.
        showSessionDialog();
        SessionManager.resumeSession();
    }
}
