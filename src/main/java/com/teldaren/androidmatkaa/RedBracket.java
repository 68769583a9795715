/*
 * Runs a bet-entry screen for one market and game read from the intent. Bets entered so far are
 * kept in three parallel lists of digits, amounts and sessions that share one index. Clicks on
 * odd, even, add and submit go to listener classes given numeric codes and this activity. The
 * amount field clamps its input and shows ten times the amount as the total. Removing a row
 * through onIndexSelected rebuilds the lists, the list view, the digit summary and the total.
 * Resuming refreshes the wallet balance and may show the session dialog; pausing tells
 * SessionManager the session is paused.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ui.ActionResponseHandler;

import app.listeners.ActionClickListener;
import app.listeners.BackClickListener;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.BetsAdapter;
import app.ui.ClickHandler;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import teldaren.online.play.R;

public class RedBracket extends AppCompatActivity implements IndexCallback {
    /**
     * Replaced in onCreate by the open_av extra. Only "1" adds an OPEN session ahead of CLOSE.
     */
    public String openFlag = "0";
    public RadioButton oddCheck;
    public latobold addButton;
    public TextView balanceView;
    public TextView bidNumberView;
    public String market;
    public int total = 0;
    public String game;
    public RecyclerView recyclerView;
    public TextView titleView;
    public String selectedValue;
    public String selectedOption;
    public EditText amountInput;
    public TextView totalAmountView;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Parallel lists: index i in each list describes the same bet, so every addition or removal
     * must touch all three together.
     */
    public final ArrayList<String> betDigits = new ArrayList<>();
    public final ArrayList<String> betAmounts = new ArrayList<>();
    public final ArrayList<String> betSessions = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent's list extra.
     */
    private ArrayList<String> json = new ArrayList<>();
    public ImageView backButton;
    public TextView oddButton;
    public TextView evenButton;
    public latobold submitButton;

    public RedBracket() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bracket);
        backButton = findViewById(R.id.back);
        amountInput = findViewById(R.id.amount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        TextView textView = findViewById(R.id.title);
        oddButton = findViewById(R.id.odd);
        evenButton = findViewById(R.id.even);
        totalAmountView = findViewById(R.id.totalamount);
        bidNumberView = findViewById(R.id.bid_number);
        LinearLayout linearLayout = findViewById(R.id.bottom_bar);
        recyclerView = findViewById(R.id.recyclerview);
        oddCheck = findViewById(R.id.odd_check);
        RadioButton evencheck = findViewById(R.id.even_check);
        addButton = findViewById(R.id.add);

        // The pattern is given no locale, so today's date is formatted with the device default.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        ((TextView) this.findViewById(R.id.date)).setText(currentDate);

        backButton.setOnClickListener(new app.ui.BackClickListener(this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The launcher is registered in onCreate because the activity-result API requires
        // registration before the activity starts. Results go to ActionResponseHandler with code
        // 9.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 9));
        openFlag = getIntent().getStringExtra("open_av");
        String s = getString(R.string.bet);
        SharedPreferences pref = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        json = getIntent().getStringArrayListExtra("list");
        // market and game are used without a null check, so both extras are required. For example,
        // market "day_one" and game "single" give the title "DAYONE, SINGLE".
        titleView.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", " + game.toUpperCase(Locale.ROOT));
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        ArrayList<String> data = new ArrayList<>();

        // Jodi games get no session choices, so data stays empty. Other games get CLOSE, preceded
        // by OPEN when openFlag is "1".
        if (!game.equals("jodi")) {

            if (openFlag.equals("1")) {
                data.add("OPEN");
            }
            data.add("CLOSE");
        }

        oddButton.setOnClickListener(new ClickListener(8, this));
        evenButton.setOnClickListener(new BackClickListener(10, this));

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A lone "0" or "-" is cleared at once so the amount cannot start with either.
                // Clearing calls this method again with empty text, which falls through both
                // branches.
                if (!s.toString().isEmpty() && ((s.toString().equals("0")) || (s.toString().equals("-")))) {
                    amountInput.setText("");
                } else if (!s.toString().isEmpty()) {
                    // Amounts above DialogHelper.READ_TIMEOUT_MS are replaced by that limit. The
                    // replacement text calls this method again and, being within the limit,
                    // reaches the total update.
                    if (DialogHelper.parseAmount(s) > DialogHelper.READ_TIMEOUT_MS) {
                        amountInput.setText("" + DialogHelper.READ_TIMEOUT_MS);
                    } else if (!s.toString().isEmpty()) {
                        // The total shown is ten times the typed amount; for example, 25 gives
                        // 250. The field is read here rather than s, but inside this callback they
                        // hold the same text.
                        totalAmountView.setText(String.valueOf(Integer.parseInt(amountInput.getText().toString()) * 10));

                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addButton.setOnClickListener(new ActionClickListener(10, this));
        submitButton.setOnClickListener(new ClickListener2(9, this));
    }


    /**
     * Shows the session dialog only when SessionManager.sessionExpired is set and the preferences
     * do not show a pin prompt that left no mpin saved. Clicks on the dialog's close label go to
     * ClickHandler with code 4.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences pref = this.getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (!pref.getString("is_pin_asked", "").equals("true") || !pref.getString("mpin", "").equals("")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.session_msg, (ViewGroup) null);
                TextView close = inflate.findViewById(R.id.close);
                Dialog create = DialogUtils.createDialog(alertDialogBuilder, inflate, false);
                close.setOnClickListener(new ClickHandler(this, 4, create));
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.show();
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    /**
     * Removes the bet at index from all three lists. A bad index throws on the first removal,
     * which is caught, so all three lists stay unchanged and still match.
     */
    @Override
    public final void onIndexSelected(int index) {
        try {
            betAmounts.remove(index);
            betDigits.remove(index);
            betSessions.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is built and attached on each removal instead of updating the existing
        // one.
        BetsAdapter mMyAdapter = new BetsAdapter(betDigits, betAmounts, betSessions, this);
        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(mMyAdapter);
        mMyAdapter.notifyDataSetChanged();
        DialogUtils.setSizeText(betDigits, new StringBuilder(), "", bidNumberView);

        // The total is summed again from the remaining amounts; for example, 10 and 40 give 50.
        total = 0;
        for (int i = 0; i < betAmounts.size(); i++)
            total = total + Integer.parseInt(betAmounts.get(i));
        totalAmountView.setText(total + "");
    }

    @Override
    public final void onResume() {
        // The balance is refreshed on every resume, so it shows any change made while another
        // screen was in front.
        balanceView.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        // This runs on every resume, so an expired session shows the dialog each time the screen
        // returns.
        showSessionDialog();
    }
}
