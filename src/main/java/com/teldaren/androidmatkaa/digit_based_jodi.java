/*
 * Bid entry screen for a market and game passed in intent extras. The bids live in three parallel
 * lists, bidNumbers, bidAmounts and bidTypes, where the same index forms one bid; onIndexSelected
 * removes one index from all three and rebuilds the list view, bottom bar, bid count and total.
 * onCreate reads the extras, builds the title and the open/close choice, and wires digit fields
 * that pass focus on after one character. It also wires an amount field that refuses a leading 0
 * or - and is capped. Adding and submitting bids go to listeners that receive this activity, and
 * onResume refreshes the balance and shows a session dialog when the session has expired.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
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

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.BetsAdapter;
import app.ui.DialogClickListener2;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import teldaren.online.play.R;

public class digit_based_jodi extends AppCompatActivity implements IndexCallback {
    /**
     * Stays "" unless a "timing" extra is given; the presence of that extra also hides the type
     * spinner.
     */
    public String timing = "";
    public android.widget.ImageView backButton;
    public Spinner typeSpinner;
    public EditText numberInput, secondDigitInput, amountInput;
    public latobold addButton, submitButton;
    public RecyclerView bidRecyclerView;
    ArrayList<String> data = new ArrayList<>();
    /**
     * totalAmount is recomputed from bidAmounts on each removal; isCloseSelected becomes 1 only
     * when open_av is "0" and the spinner is shown.
     */
    public int totalAmount = 0, isCloseSelected = 0;
    public TextView titleView, balanceView, openGameView, closeGameView, bidNumberView, totalAmountView;
    public LinearLayout bottomBar;
    /**
     * openFlag is overwritten in onCreate by the "open_av" extra: "1" offers OPEN, and "0"
     * preselects CLOSE.
     */
    public String gameType, marketName, openFlag = "0", joinedNumbers, joinedSessions;
    /**
     * Replaced in onCreate by the "list" string-list extra.
     */
    public ArrayList<String> bidEntries = new ArrayList<>();
    /**
     * Kept in step: entry i of each list belongs to the same bid, so the three lists must be added
     * to and removed from together.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidTypes = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Uses the same expiry and pin condition as deposit_money.checkLockScreen, but shows the
     * session_msg layout in a dialog instead of opening a screen; its close button gets a
     * DialogClickListener2 holding this dialog.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (!preferences.getString("is_pin_asked", "").equals("true") || !preferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(digit_based_jodi.this);
                View view = LayoutInflater.from(digit_based_jodi.this).inflate(R.layout.session_msg, null);
                TextView tvClose = view.findViewById(R.id.close);
                AlertDialog dialog = DialogUtils.createDialog(builder, view, false);
                tvClose.setOnClickListener(new DialogClickListener2(this, dialog, 7));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onIndexSelected(int lastIndex) {
        ArrayList<String> numbers = bidNumbers;
        ArrayList<String> amounts = bidAmounts;
        ArrayList<String> types = bidTypes;
        // ArrayList.remove throws for an index outside the list. Since amounts is removed first
        // and all three lists have the same size, a bad index leaves every list unchanged and is
        // only printed.
        try {
            amounts.remove(lastIndex);
            numbers.remove(lastIndex);
            types.remove(lastIndex);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        BetsAdapter adapter = new BetsAdapter(numbers, amounts, types, this);
        ListHelper.setColumns(1, bidRecyclerView);
        bidRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The bottom bar stays visible only while at least one bid remains.
        if (numbers.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        DialogUtils.setSizeText(numbers, new StringBuilder(), "", bidNumberView);
        // Summed from scratch, e.g. amounts "10" and "25" give 35; a non-numeric amount would
        // throw here, outside the try.
        totalAmount = 0;
        for (int i = 0; i < amounts.size(); i++) {
            totalAmount = totalAmount + Integer.parseInt(amounts.get(i));
        }
        ListHelper.showNumber(new StringBuilder(), totalAmount, "", totalAmountView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digit_based_jodi);

        backButton = findViewById(R.id.back);
        typeSpinner = findViewById(R.id.type);
        numberInput = findViewById(R.id.number);
        secondDigitInput = findViewById(R.id.number2);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        bidRecyclerView = findViewById(R.id.recyclerview);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        TextView marketTitle = findViewById(R.id.title);
        openGameView = findViewById(R.id.open_game);
        closeGameView = findViewById(R.id.close_game);
        bidNumberView = findViewById(R.id.bid_number);
        bottomBar = findViewById(R.id.bottom_bar);
        ((TextView) findViewById(R.id.date)).setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));

        // This is app.ui.BackClickListener, a different class from the
        // app.listeners.BackClickListener that the add button uses.
        backButton.setOnClickListener(new app.ui.BackClickListener(this));

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 19));

        // Clears the field when its whole text is exactly "0" or "-". Typing 0 or - first
        // therefore empties it at once, while "10" is kept.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && (s.toString().equals("0") || s.toString().equals("-")))
                    amountInput.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Intent intent = getIntent();
        openFlag = intent.getStringExtra("open_av");
        getString(R.string.bet);

        if (getIntent().hasExtra("timing")) timing = getIntent().getStringExtra("timing");

        SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        gameType = intent.getStringExtra("game");
        marketName = intent.getStringExtra("market");
        bidEntries = intent.getStringArrayListExtra("list");

        // Example: market "a_b" and game "jodi" give "AB, JODI". Marquee with selection and a
        // single line makes a long title scroll.
        titleView.setText(marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + gameType.toUpperCase(Locale.ROOT));
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // Jodi games and timed entries show no OPEN/CLOSE spinner.
        if (gameType.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE);
        } else {
            // OPEN is offered only when openFlag is "1"; CLOSE is always offered.
            ArrayList<String> spinnerOptions = new ArrayList<>();
            if (openFlag.equals("1")) spinnerOptions.add("OPEN");
            spinnerOptions.add("CLOSE");

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_2, spinnerOptions);
            typeSpinner.setAdapter(adapter);

            // With open_av "0", CLOSE is shown as selected and OPEN is greyed. A value other than
            // "0" or "1" leaves both the styles and isCloseSelected as they were.
            if (openFlag.equals("0")) {
                isCloseSelected = 1;
                closeGameView.setTextColor(getResources().getColor(R.color.accent));
                closeGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        }

        // The open and close views use different listener classes with the same argument.
        openGameView.setOnClickListener(new ActionClickListener2(this, 14));

        closeGameView.setOnClickListener(new ClickListener(14, digit_based_jodi.this));

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // After one character, focus jumps to the second digit and from there to the
                // amount, so a two-digit number is typed without tapping.
                if (text != null && !text.toString().isEmpty() && text.length() == 1) {
                    secondDigitInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        secondDigitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text != null && !text.toString().isEmpty() && text.length() == 1) {
                    amountInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs after the earlier amount watcher, since watchers fire in the order added; a cleared
        // field is empty and passes both.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at DialogHelper.READ_TIMEOUT_MS. The setText re-enters this
                // watcher with a value no longer above the cap, so it stops there. Input too long
                // for an int counts as above the cap.
                if (!s.toString().isEmpty() && DialogHelper.parseAmount(s) > DialogHelper.READ_TIMEOUT_MS)
                    amountInput.setText("" + DialogHelper.READ_TIMEOUT_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Adding a bid and submitting the list are handled by these listeners, which receive this
        // activity.
        addButton.setOnClickListener(new BackClickListener(17, digit_based_jodi.this));

        submitButton.setOnClickListener(new ActionClickListener(16, digit_based_jodi.this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    /**
     * The balance is refreshed on every return, before super.onResume; the session dialog check
     * follows resuming the session.
     */
    @Override
    public final void onResume() {
        balanceView.setText(DialogHelper.getWalletBalance(digit_based_jodi.this));
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
    }
}
