/*
 * Serves as the wallet hub: it shows the balance and sends taps to the deposit, withdraw, history,
 * bank-history, navigation and support screens. Opening bank details is gated by a PIN lock. The
 * tap sets bankDetailsAsked and calls checkPin, which launches LockScreen through resultLauncher
 * only when the session is marked expired. Each resume clears the flag and runs the same check, so
 * a RESULT_OK opens WithdrawDetails only for a lock the tap started. A canceled lock finishes this
 * screen either way, and the balance text is redrawn on every resume.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import app.ui.DialogHelper;
import app.ui.SessionManager;


import teldaren.online.play.R;


public class funds extends AppCompatActivity {
    public LinearLayout addFundButton, withdrawFundButton, addBankDetailsButton,
            depositHistoryButton, withdrawHistoryButton;
   public CardView bankHistoryCard,depositRequestsCard;
    public TextView balanceView,depositButton,withdrawButton;
    public ActivityResultLauncher<Intent> resultLauncher;
    /** Set by the bank details tap, so that only the lock it asks for opens bank details. */
    public boolean bankDetailsAsked;
    public LinearLayout myBidsButton,fundsButton,passbookButton,supportButton;
    public static final int DEFAULT_VALUE =
            0;
    /**
     * Launches LockScreen only when SessionManager.sessionExpired is set and the prefs do not hold
     * is_pin_asked "true" together with an empty mpin. In every other case it returns without
     * launching anything.
     */
    public final void checkPin(){
        if (SessionManager.sessionExpired) {
            SharedPreferences sh = getSharedPreferences("cuevasoft",MODE_PRIVATE);
            String is_pin_asked= sh.getString("is_pin_asked","");
            String mpin= sh.getString("mpin","");

            if (is_pin_asked.equals("true")&&mpin.equals("")){

            }else {
                Intent intent=new Intent(this,LockScreen.class);
                resultLauncher.launch(intent);
            }
        }
    }
    @SuppressLint("WrongThread")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        addFundButton=findViewById(R.id.add_fund);
        withdrawFundButton=findViewById(R.id.withdraw_fund);
        addBankDetailsButton=findViewById(R.id.add_bank_details);
        depositHistoryButton=findViewById(R.id.fund_deposit_history);
        withdrawHistoryButton=findViewById(R.id.fund_withdraw_history);
        bankHistoryCard=findViewById(R.id.bank_changes_history);
        balanceView=findViewById(R.id.balance);
        depositButton=findViewById(R.id.deposit);
        withdrawButton=findViewById(R.id.withdraw);
        depositRequestsCard=findViewById(R.id.deposit_requests);
        depositButton.setOnClickListener(view -> {
           Intent  i=new Intent(funds.this, deposit_money.class);
            startActivity(i);

        });
        withdrawButton.setOnClickListener(view -> {
            Intent  i=new Intent(funds.this, withdraw.class);
            startActivity(i);
        });
        depositRequestsCard.setOnClickListener(view -> {
            Intent i = new Intent(funds.this, DepositHistory.class);
            startActivity(i);
        });

        // Back starts MainActivity rather than finishing this activity.
        findViewById(R.id.back).setOnClickListener(view -> {
            Intent i = new Intent(funds.this, MainActivity.class);
            startActivity(i);
        });


        //Bottom Navigation
        myBidsButton = findViewById(R.id.my_bids);
        fundsButton = findViewById(R.id.funds);
        supportButton = findViewById(R.id.support);
        passbookButton = findViewById(R.id.passbook);
        LinearLayout homeButton = findViewById(R.id.home);
        // Passes the stored remember_me value to MainActivity; it is an empty string when nothing
        // was saved.
        homeButton.setOnClickListener(view -> {
            Intent  i=new Intent(funds.this, MainActivity.class);
            SharedPreferences sh = getSharedPreferences("cuevasoft",MODE_PRIVATE);
            String remember_me= sh.getString("remember_me","");
            i.putExtra("remember_me",remember_me);
            startActivity(i);
        });
        passbookButton.setOnClickListener(view -> {
            Intent  i=new Intent(funds.this, passbook.class);
            startActivity(i);
        });
        myBidsButton.setOnClickListener(view -> {
            Intent i = new Intent(funds.this, my_bids.class);
            startActivity(i);
        });
        // Tapping the funds tab starts another instance of this same screen.
        fundsButton.setOnClickListener(view -> {
            Intent i = new Intent(funds.this, funds.class);
            startActivity(i);
        });
        supportButton.setOnClickListener(view -> {
            Intent  i=new Intent(funds.this, ChatScreen.class);
            startActivity(i);
        });

        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        // A RESULT_OK from the lock screen opens bank details when the bank details button asked
        // for it, not after the check in onResume. A cancel closes this screen.
        resultLauncher = registerForActivityResult(resultContract, result -> {
            if (result.getResultCode() == RESULT_OK && bankDetailsAsked)
            {
                Intent i = new Intent(funds.this, WithdrawDetails.class);
                startActivity(i);
            }
            else if (result.getResultCode() == RESULT_CANCELED)
                finish();
        });

        addFundButton.setOnClickListener(view -> {

            Intent i = new Intent(funds.this, deposit_money.class);
            startActivity(i);

        });
        withdrawFundButton.setOnClickListener(view -> {

            Intent i = new Intent(funds.this, withdraw.class);
            startActivity(i);

        });
        addBankDetailsButton.setOnClickListener(view -> {

        // The flag must be set before checkPin runs. If the session is not expired, or the PIN
        // prefs say to skip, no lock is launched, and this tap opens nothing.
        bankDetailsAsked = true;
        checkPin();


        });
        depositHistoryButton.setOnClickListener(view -> {

            Intent i = new Intent(funds.this, transactions.class);
            startActivity(i);

        });
        withdrawHistoryButton.setOnClickListener(view -> {

            Intent  i=new Intent(funds.this, WithdrawRequests.class);
            startActivity(i);

        });
        bankHistoryCard.setOnClickListener(view -> {

            Intent i = new Intent(funds.this, bank_history.class);
            startActivity(i);

        });
    }
    @Override
    public final void onPause() {

        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        SessionManager.resumeSession();
        // The PIN check runs on every resume, after the session restarts; its lock opens nothing.
        bankDetailsAsked = false;
        checkPin();
        // Logs the balance at error level under "wallet_funds", then shows it, so a balance stored
        // while another screen was on top appears on return.
        Log.e("wallet_funds", DialogHelper.getWalletBalance(this));
        balanceView.setText(DialogHelper.getWalletBalance(this));
    }
}
