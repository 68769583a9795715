/*
 * Builds a list of bets for one market and game: onCreate reads the market, game, bid list, open
 * flag and optional timing from the launching intent, titles the screen and decides whether the
 * OPEN/CLOSE picker appears. numbers, amounts and bidTypes are used as parallel lists, with index
 * i in each describing one bet, and onIndexSelected removes one index from all three before
 * redrawing the list, bottom bar, count and total. selectedType holds the chosen session, 0 for
 * OPEN and 1 for CLOSE. Each resume refreshes the balance and may show the session-expired dialog.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BackClickListener;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.ActionClickListener2;
import app.ui.BetsAdapter;
import app.ui.DialogDismissListener2;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.MotorFinishClickListener;
import app.ui.SessionManager;




import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

public class SpMotor extends AppCompatActivity implements IndexCallback {
    /**
     * Bet numbers, one per bet, kept index-aligned with amounts and bidTypes because
     * onIndexSelected removes the same index from all three.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final ArrayList<String> numbers = new ArrayList<String>();
    public final ArrayList<String> amounts = new ArrayList<String>();
    public final ArrayList<String> bidTypes = new ArrayList<String>();
    public latobold submitButton;
    public latobold addButton;
    public android.widget.ImageView backButton;
    public TextView titleView;
    public TextView balanceView;
    public ActivityResultLauncher resultLauncher;
    public CardView typeCard;
    public String marketName;
    @SuppressLint("NonConstantResourceId")
    public EditText numberInput;
    public EditText amountInput;
    public TextView openGameView;
    public TextView closeGameView;
    public TextView bidNumberView;
    public LinearLayout bottomBar;
    public Spinner typeSpinner;
    public String gameName;
    public String timing = "";
    public String marketTime;
    public String bidText = "";
    /**
     * Replaced by the open_av extra in onCreate and null if that extra is absent, so the extra is
     * needed whenever the game isn't jodi and no timing extra is given.
     */
    public String openAvailable = "0";
    public ArrayList<String> bidList = new ArrayList<>();
    public String marketStatus;
    /**
     * 0 means OPEN and 1 means CLOSE; the spinner listener and the open_av check in onCreate both
     * write it, and it stays 0 when the picker is hidden.
     */
    public int selectedType = 0;

    public int totalAmount = 0;
    public TextView totalAmountView;
    public RecyclerView betList;

    public static final int DEFAULT_FLAGS = 00000000;


    /**
     * Shows the session message dialog only when SessionManager reports the session expired and
     * either no PIN prompt has been recorded or a non-empty mpin is stored; otherwise it does
     * nothing.
     */
    public void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPf = this.getSharedPreferences("cuevasoft", 0);
            if (!sharedPf.getString("is_pin_asked", "").equals("true") || (!sharedPf.getString("mpin", "").equals(""))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SpMotor.this);
                LayoutInflater factory = LayoutInflater.from(SpMotor.this);
                @SuppressLint("InflateParams") final View view = factory.inflate(R.layout.session_msg, null);

                final TextView close = view.findViewById(R.id.close);
                final Dialog dialog = DialogUtils.createDialog(builder, view, false);
                close.setOnClickListener(new DialogDismissListener2(SpMotor.this, 4, dialog));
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
        // Refreshed on every resume, not just in onCreate, so the balance text is rebuilt each
        // time the screen returns.
        balanceView.setText(DialogHelper.getWalletBalance(SpMotor.this));
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_motor);
        backButton = findViewById(R.id.back);
        typeSpinner = findViewById(R.id.type);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        betList = findViewById(R.id.recyclerview);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        titleView = findViewById(R.id.title);
        openGameView = findViewById(R.id.open_game);
        closeGameView = findViewById(R.id.close_game);
        bidNumberView = findViewById(R.id.bid_number);
        bottomBar = findViewById(R.id.bottom_bar);
        typeCard = findViewById(R.id.type_card);
        TextView dateView = findViewById(R.id.date);
        // The pattern uses the device default locale and zero-padded day/month/year; the date is
        // set once at creation and is not updated if the screen stays open past midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateAndTime = sdf.format(new Date());
        dateView.setText(currentDateAndTime);


        backButton.setOnClickListener(new MotorFinishClickListener(this));

        openAvailable = getIntent().getStringExtra("open_av");

        getString(R.string.bet);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult must be called before the activity is started, which is why
        // the launcher is created here in onCreate.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 9));

        // Whole-text check: a field that becomes exactly "0" or "-" is emptied, so an amount can't
        // begin with zero or a minus sign, while "10" survives. Clearing re-enters this callback
        // with empty text, which the isEmpty test skips, so it doesn't loop.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (s.toString().equals("0") || s.toString().equals("-")) {
                        amountInput.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        if (getIntent().hasExtra("timing")) {
            timing = getIntent().getStringExtra("timing");
        }


        SharedPreferences sharedPf = this.getSharedPreferences("cuevasoft", 0);
        gameName = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        bidList = getIntent().getStringArrayListExtra("list");


        ArrayList<String> values;
        ArrayAdapter<String> adapter;


        // Underscores are removed, not replaced with spaces: market "night_a" and game "single"
        // give "NIGHTA, SINGLE". Both extras must be present because they are dereferenced here.
        titleView.setText(marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + gameName.toUpperCase(Locale.ROOT));

        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);


        // For jodi, or when a timing extra is present, the picker and its card are hidden and
        // selectedType keeps its default of 0.
        if (gameName.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE);
            typeCard.setVisibility(View.GONE);
        } else {
            values = new ArrayList<>();
            // With "1" the items are OPEN, CLOSE; any other value gives only CLOSE.
            if (openAvailable.equals("1")) {
                values.add("OPEN");
            }
            values.add("CLOSE");

            adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, values);
            typeSpinner.setAdapter(adapter);
            // Only "0" sets selectedType to 1 and restyles the tabs, with CLOSE highlighted and
            // OPEN greyed; other values besides "1" get the CLOSE-only list without this restyle.
            if (openAvailable.equals("0")) {
                selectedType = 1;
                closeGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
                closeGameView.setBackgroundColor(getResources().getColor(R.color.primary));
                openGameView.setTextColor(getResources().getColor(R.color.font));
                openGameView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }


        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int pos,
                            long id
                    ) {
                        // Matches on item text, not position, because CLOSE sits at position 0
                        // whenever OPEN is absent.
                        selectedType = typeSpinner.getSelectedItem().toString().equals("OPEN") ? 0 : 1;
                    }

                    public void onNothingSelected(
                            AdapterView<?> parent
                    ) {
                    }
                }
        );



        openGameView.setOnClickListener(new ClickListener2(11,this));

        closeGameView.setOnClickListener(new ActionClickListener2(this, 10));

        addButton.setOnClickListener(new ClickListener(10,this));
        submitButton.setOnClickListener(new BackClickListener(12,this));

    }


    /**
     * Removes the bet at index from the three lists in place and rebuilds every view derived from
     * them.
     */
    @Override
    public void onIndexSelected(int index) {
        ArrayList<String> numberList = numbers;
        ArrayList<String> amountList = amounts;
        ArrayList<String> bidTypeList = bidTypes;
        // amounts is removed first, so an out-of-range index throws before any list changes and
        // the three stay aligned. Example: with three bets, index 1 drops the second from each
        // list; index 5 is caught here and the views are redrawn unchanged.
        try {
            amountList.remove(index);
            numberList.remove(index);
            bidTypeList.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BetsAdapter adapter = new BetsAdapter(numberList, amountList, bidTypeList, SpMotor.this);
        ListHelper.setColumns(1, betList);
        betList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The bottom bar is shown only while at least one bet remains.
        if (numberList.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        DialogUtils.setSizeText(numberList, new StringBuilder(), "", bidNumberView);


        // Recomputed from scratch; each amount must parse as an int, or NumberFormatException
        // escapes this method. Example: amounts "10" and "25" give 35, and an empty list gives 0.
        totalAmount = 0;
        for (int i = 0; i < amountList.size(); i++) {
            totalAmount = totalAmount + Integer.parseInt(amountList.get(i));
        }

        ListHelper.showNumber(new StringBuilder(), totalAmount, "", totalAmountView);
    }
}
