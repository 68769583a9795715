/*
 * Odd/even bet entry screen for the market and game passed in the intent. onCreate ties the
 * OPEN/CLOSE tabs, and for some games a spinner, to selectedType. It also caps and mirrors the
 * typed amount and hands the add and submit buttons to shared listener and dialog classes. Bids
 * live in three parallel lists of number, amount and type that stay index-aligned, and
 * onIndexSelected removes one entry and recomputes the count and total. Each resume refreshes the
 * wallet balance, resumes the shared session and may show the expired-session dialog.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.BetsAdapter;
import app.ui.SessionManager;

import teldaren.online.play.R;

public class OddEven extends AppCompatActivity implements IndexCallback {

    public android.widget.ImageView backButton;
    public EditText amountInput;
    public latobold submitButton;
    public TextView balanceText;
    public TextView titleText;
    public TextView openGameText;
    public TextView closeGameText;
    public TextView oddText;
    public RadioButton oddCheck;
    public TextView evenText;
    public RecyclerView recyclerView;
    public String game, market;
    /**
     * "1" while the open session can still be played; replaced by the "open_av" extra in onCreate.
     */
    public String openAvailable = "0";

    ArrayList<String> cars = new ArrayList<>();

    public TextView bidNumberText;
    public TextView totalAmountText;
    public latobold addButton;
    /**
     * Sum of bidAmounts, recomputed by onIndexSelected and passed to the confirmation dialog.
     */
    public int totalBid = 0;
    /**
     * bidNumbers, bidAmounts and bidTypes are parallel: index i of each describes the same bid, so
     * entries must be added and removed together.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public String joinedNumbers = "";
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidTypes = new ArrayList<>();
    /**
     * 0 means OPEN and 1 means CLOSE, the same codes set by the spinner and the tab handlers.
     */
    public int selectedType = 0;

    public String timing = "";
    public Spinner typeSpinner;
    public ActivityResultLauncher permissionLauncher;


    /**
     * Shown only after SessionManager marks the session expired, and skipped only when
     * is_pin_asked is "true" and no mpin is saved. The dialog cannot be cancelled and closes only
     * through its close view.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedpreferences = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
            if (!sharedpreferences.getString("is_pin_asked", "").equals("true")
                    || !sharedpreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Inflate the dialog with custom view
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                builder.setView(dialogView);
                TextView close = dialogView.findViewById(R.id.close);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                close.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }
    /**
     * Called with the position of a bid to delete. It removes that entry from all three lists,
     * rebuilds the adapter with this activity as callback, and recomputes the count and total. For
     * example, amounts 10, 20, 30 with index 1 leave 10, 30 and a total of 40. A failing removal
     * is only printed, and the list is redrawn anyway.
     */
    @Override
    public final void onIndexSelected(int index) {
        ArrayList<String> bid_types = this.bidTypes;
        ArrayList<String> bid_numbers = this.bidNumbers;
        ArrayList<String> bid_amounts = this.bidAmounts;
        try {
            bid_amounts.remove(index);
            bid_numbers.remove(index);
            bid_types.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BetsAdapter adapter = new BetsAdapter(bid_numbers, bid_amounts, bid_types, this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bidNumberText.setText(bid_numbers.size() + "");
        totalBid = 0;
        for (int j = 0; j < bid_amounts.size(); j++) {
            totalBid = totalBid + Integer.parseInt(bid_amounts.get(j));
        }
        totalAmountText.setText(totalBid + "");
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_even);
        backButton = findViewById(R.id.back);
        amountInput = findViewById(R.id.amount);
        submitButton = findViewById(R.id.submit);
        titleText = findViewById(R.id.title);
        balanceText = findViewById(R.id.balance);
        titleText = findViewById(R.id.title);
        openGameText = findViewById(R.id.open_game);
        closeGameText = findViewById(R.id.close_game);
        oddText = findViewById(R.id.odd);
        evenText = findViewById(R.id.even);
        totalAmountText = findViewById(R.id.totalamount);
        oddCheck = findViewById(R.id.odd_check);
        RadioButton evenCheck = findViewById(R.id.even_check);
        recyclerView = findViewById(R.id.recyclerview);


        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        bidNumberText = findViewById(R.id.bid_number);
        addButton = findViewById(R.id.add);
        typeSpinner = findViewById(R.id.type);

        TextView datestr = findViewById(R.id.date);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date = sdf.format(new Date());

        datestr.setText(date);

        // Adding a bid is handled by ActionClickListener, built with 9 and this activity.
        addButton.setOnClickListener(new app.listeners.ActionClickListener(9, this));

        backButton.setOnClickListener(view -> onBackPressed());
        openAvailable = getIntent().getStringExtra("open_av");

        String betText = getString(R.string.bet);

        // Registered during onCreate, as result launchers must be; its callback ignores the
        // result.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                });



        SharedPreferences sharedpreferences = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        if (getIntent().hasExtra("timing"))
            timing = getIntent().getStringExtra("timing");

        // Underscores are dropped from the market and both parts are upper-cased, e.g. market
        // "x_y" and game "g" give "XY, G".
        titleText.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", " + game.toUpperCase(Locale.ROOT));

        // Marquee scrolling runs only on a single-line TextView that is selected, hence the two
        // calls that follow.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSelected(true);
        titleText.setSingleLine(true);

        // The spinner is filled only for non-jodi games started without a timing extra. Otherwise
        // it stays empty, and selectedType keeps its default of 0 unless a tab is tapped.
        if (!(game.equals("jodi") || getIntent().hasExtra("timing"))) {
            ArrayList<String> list1 = new ArrayList<>();
            if (openAvailable.equals("1")) {
                list1.add("OPEN");
            }
            list1.add("CLOSE");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, list1);
            typeSpinner.setAdapter(adapter);
            // With the open session unavailable only CLOSE is listed, so selectedType is forced to
            // 1 and the CLOSE tab is highlighted to match.
            if (openAvailable.equals("0")) {
                selectedType = 1;
                closeGameText.setTextColor(getResources().getColor(R.color.accent));
                closeGameText.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGameText.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameText.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        }

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner label to the same 0/1 code that the tabs use.
                selectedType = (typeSpinner.getSelectedItem().toString().equals("OPEN")) ? 0 : 1;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The OPEN tab is kept on CLOSE while the open session isn't available.
        openGameText.setOnClickListener(view -> {
            if (!openAvailable.equals("1")) {
                return;
            }
            selectedType = 0;
            openGameText.setTextColor(getResources().getColor(R.color.accent));
            openGameText.setBackground(getResources().getDrawable(R.drawable.login_button_round));
            closeGameText.setTextColor(getResources().getColor(R.color.md_white_1000));
            closeGameText.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
        });

        // CLOSE can always be chosen, so this handler has no availability check.
        closeGameText.setOnClickListener(view -> {
            selectedType = 1;
            closeGameText.setTextColor(getResources().getColor(R.color.accent));
            closeGameText.setBackground(getResources().getDrawable(R.drawable.login_button_round));
            openGameText.setTextColor(getResources().getColor(R.color.md_white_1000));
            openGameText.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
        });

        // Tapping a label forwards to its radio button, so the text and the button act alike.
        oddText.setOnClickListener(view -> oddCheck.performClick());

        evenText.setOnClickListener(view -> evenCheck.performClick());

        amountInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A lone "0" or "-" is cleared, so an amount cannot start with zero or a minus
                // sign. Clearing calls this method again with empty text, which then does nothing.
                if (!s.toString().isEmpty() && (s.toString().equals("0") || s.toString().equals("-"))) {
                    amountInput.setText("");
                } else if (!s.toString().isEmpty()) {
                    // Amounts above DialogHelper.READ_TIMEOUT_MS are replaced by that value, and
                    // setText calls this watcher again with the capped text. Otherwise the total
                    // shows five times the amount, e.g. 20 shows 100.
                    if (DialogHelper.parseAmount(s) > DialogHelper.READ_TIMEOUT_MS) {
                        amountInput.setText(DialogHelper.READ_TIMEOUT_MS + "");
                    } else {
                        totalAmountText.setText(String.valueOf(5 * Integer.parseInt(amountInput.getText().toString())));
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });


        // The confirmation dialog gets the current bid lists, totalBid and market; once confirmed,
        // a ClickHandler built with 3 receives the dialog.
        submitButton.setOnClickListener(view -> app.ui.BetDialogs.confirm(this, bidNumbers, bidAmounts, bidTypes, totalBid, market,
                dialog -> new app.ui.ClickHandler(this, 3, dialog)));
    }


    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession(); // Stop the session manager
    }




    @Override
    public final void onResume() {
        // The balance text is refreshed from DialogHelper.getWalletBalance each time this screen
        // comes back to the front.
        balanceText.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        showPinDialog();
    }
}
