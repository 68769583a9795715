/*
 * An Android screen that collects bulk bids: the user types an amount, then taps digit tiles 0 to
 * 9, and each tap adds that amount to the digit's bid. Bids live in three parallel lists (digit,
 * amount, OPEN/CLOSE type) that are kept aligned by index, with a running total and bid count
 * shown alongside. onCreate reads game, market, list, open_av and optional timing from the
 * launching Intent, and these decide whether the OPEN/CLOSE selector is shown and which type new
 * bids get. Two text watchers constrain the amount field as it is typed. On each resume the wallet
 * balance is refreshed and a session message may be shown.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ui.ActionResponseHandler;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.BetClickListener;
import app.ui.BackClickListener;
import app.ui.BulkFirstLongClickListener;
import app.ui.BulkFourthLongClickListener;
import app.ui.BulkLongClickListener;
import app.ui.BulkSecondLongClickListener;
import app.ui.BulkThirdLongClickListener;
import app.ui.DialogHelper;
import app.ui.SessionManager;
import app.ui.TitleClickListener;
import app.ui.TitleClickListener2;

import teldaren.online.play.R;

public class main_bulk extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;
    public Spinner typeSpinner;
    public EditText amountField;
    public TextView totalAmountView;
    public TextView submitButton;
    public TextView titleView;
    public TextView balanceView;
    public TextView openGameButton;
    public TextView closeGameButton;
    /**
     * Game name from the Intent; the value "jodi" hides the OPEN/CLOSE selector. It must be
     * non-null, because onCreate calls equals and toUpperCase on it.
     */
    public String game;

    public String market;

    /**
     * Replaced by the "open_av" extra in onCreate. "1" adds OPEN to the selector, and "0" starts
     * the screen in CLOSE mode.
     */
    public String openAvailable = "0";
    /**
     * Replaced by the "list" extra in onCreate; its size decides how many placeholder entries
     * rawBids gets.
     */
    public ArrayList<String> bidList = new ArrayList<>();

    /**
     * Stays empty unless the Intent has a "timing" extra. While it is empty, bids are tagged OPEN
     * or CLOSE from openOrClose; otherwise they get an empty type.
     */
    public String timing = "";
    public String timingLabel;
    public String gameLabel;
    public LinearLayout typeCard;
    public TextView bidTitle1;
    public TextView bidAmount1;
    public TextView bidTitle2;
    public TextView bidAmount2;
    public TextView bidTitle3;
    public TextView bidAmount3;
    public TextView bidTitle4;
    public TextView bidAmount4;
    public TextView bidTitle5;
    public TextView bidAmount5;
    public TextView bidTitle6;
    public TextView bidAmount6;
    public TextView bidTitle7;
    public TextView bidAmount7;
    public TextView bidTitle8;
    public TextView bidAmount8;
    public TextView bidTitle9;
    public TextView bidAmount9;
    public TextView bidTitle0;
    public TextView bidAmount0;
    /**
     * Rebuilt from scratch after every add or remove by summing selectedAmounts, so it never
     * drifts from the lists.
     */
    public int totalPoints = 0;
    /**
     * Entry i of selectedNumbers, selectedAmounts and selectedTypes together describe one bid.
     * addBid merges repeat taps, so each digit appears at most once.
     */
    public final ArrayList<String> selectedNumbers = new ArrayList<>();
    public final ArrayList<String> selectedAmounts = new ArrayList<>();
    public final ArrayList<String> selectedTypes = new ArrayList<>();
    public TextView bidCountView;
    /**
     * 0 means OPEN and 1 means CLOSE; set by the spinner, and forced to 1 in onCreate when open_av
     * is "0".
     */
    public int openOrClose = 0;
    /**
     * Does nothing unless SessionManager reports the session as expired; the preference check
     * below can suppress it further.
     */
    public final void showSessionMessage() {


        if (SessionManager.sessionExpired) {
            SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            // Skipped when the PIN prompt was already shown and no MPIN was set
            if (!prefs.getString("is_pin_asked", "").equals("true")
                    || !prefs.getString("mpin", "").equals("")) {
                // Inflates the session_msg layout, whose close view is the only dismiss action
                // wired here.
                AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(this);
                View alert_layout = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView close_button = alert_layout.findViewById(R.id.close);
                AlertDialog alert_dialog_box = DialogUtils.createDialog(alertDialog_builder, alert_layout, false);
                close_button.setOnClickListener(v -> {

                    alert_dialog_box.dismiss();

                });

                // Clears the dialog window's own background so only the inflated layout's drawing
                // is visible; getWindow is called on the dialog returned by createDialog.
                alert_dialog_box.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert_dialog_box.show();
            }
        }

    }


    /**
     * Adds the typed amount to a digit's bid. Example: digit "5" holding "10", then 20 entered,
     * gives "30"; the entry is moved to the end of the lists and its type is re-taken from the
     * current mode. Only the lower bound is checked here; values above the maximum are already
     * clamped by the second text watcher.
     */
    public final void addBid(String number) {
        Log.e("SccAS", "ASC");
        if (selectedNumbers.contains(number)) {
            int index = selectedNumbers.indexOf(number);
            // Stored amounts are decimal strings; anything else would make parseInt throw.
            int oldAmount = Integer.parseInt(selectedAmounts.get(index));
            // A rejected amount leaves the digit's bid as it was.
            if (!ListHelper.isEmpty(amountField) && DialogUtils.parseInt(amountField) >= DialogHelper.MIN_AMOUNT) {
                // Removing the same index from all three lists and then appending to all three
                // keeps them aligned, but moves the merged bid to the end.
                selectedNumbers.remove(index);
                selectedAmounts.remove(index);
                selectedTypes.remove(index);
                selectedNumbers.add(number);
                // Parsed with Integer.parseInt, while the range check above uses
                // DialogUtils.parseInt on the same field.
                int newAmount = Integer.parseInt(amountField.getText().toString());
                selectedAmounts.add("" + (newAmount + oldAmount));
                if (timing.equals("")) {
                    if (openOrClose == 0)
                        selectedTypes.add("OPEN");
                    else
                        selectedTypes.add("CLOSE");
                } else
                    selectedTypes.add("");
                // Recomputed from every stored amount; the earlier example with one bid totals 30.
                totalPoints = 0;
                for (int i = 0; i < selectedAmounts.size(); i++) {
                    totalPoints += Integer.parseInt(selectedAmounts.get(i));
                }
                ListHelper.showNumber(new StringBuilder(), totalPoints, "", totalAmountView);
                bidCountView.setText(selectedNumbers.size() + "");

                // Only the tile of the tapped digit is refreshed; a value outside "0" to "9" is
                // still stored but updates no tile.
                switch (number) {
                    case "0":
                        bidAmount0.setText((newAmount + oldAmount) + "");
                        break;
                    case "1":
                        bidAmount1.setText((newAmount + oldAmount) + "");
                        break;
                    case "2":
                        bidAmount2.setText((newAmount + oldAmount) + "");
                        break;
                    case "3":
                        bidAmount3.setText((newAmount + oldAmount) + "");
                        break;
                    case "4":
                        bidAmount4.setText((newAmount + oldAmount) + "");
                        break;
                    case "5":
                        bidAmount5.setText((newAmount + oldAmount) + "");
                        break;
                    case "6":
                        bidAmount6.setText((newAmount + oldAmount) + "");
                        break;
                    case "7":
                        bidAmount7.setText((newAmount + oldAmount) + "");
                        break;
                    case "8":
                        bidAmount8.setText((newAmount + oldAmount) + "");
                        break;
                    case "9":
                        bidAmount9.setText((newAmount + oldAmount) + "");
                        break;

                }
            } else {
                // On a rejected amount the lists are untouched, and only the field's error is set.
                amountField.setError("Enter amount between " + DialogHelper.MIN_AMOUNT + " - " + DialogHelper.MAX_AMOUNT);
            }
            // Runs after both accepted and rejected amounts. It writes the plain number with
            // setText, replacing what ListHelper.showNumber wrote above.
            totalPoints = 0;
            for (int i = 0; i < selectedAmounts.size(); i++) {
                totalPoints += Integer.parseInt(selectedAmounts.get(i));
            }
            totalAmountView.setText(totalPoints + "");
        } else {
            // A new digit with an empty or below-minimum amount stores nothing and returns after
            // setting the error.
            if (ListHelper.isEmpty(amountField) || DialogUtils.parseInt(amountField) < DialogHelper.MIN_AMOUNT) {
                amountField.setError("Enter amount between " + DialogHelper.MIN_AMOUNT + " - " + DialogHelper.MAX_AMOUNT);
                return;
            }
            // Each of the three lists grows by one entry here, the amount coming through
            // ListHelper.addText, so that indexes stay aligned.
            selectedNumbers.add(number);
            ListHelper.addText(amountField, selectedAmounts);
            if (timing.equals("")) {
                if (openOrClose == 0)
                    selectedTypes.add("OPEN");
                else
                    selectedTypes.add("CLOSE");
            } else
                selectedTypes.add("");

            totalPoints = 0;
            for (int i = 0; i < selectedAmounts.size(); i++) {
                totalPoints += Integer.parseInt(selectedAmounts.get(i));
            }
            ListHelper.showNumber(new StringBuilder(), totalPoints, "", totalAmountView);
            bidCountView.setText(selectedNumbers.size() + "");
            // The tile shows the field's raw text, the same text that was stored for this bid.
            switch (number) {
                case "0":
                    bidAmount0.setText(amountField.getText().toString());
                    break;
                case "1":
                    bidAmount1.setText(amountField.getText().toString());
                    break;
                case "2":
                    bidAmount2.setText(amountField.getText().toString());
                    break;
                case "3":
                    bidAmount3.setText(amountField.getText().toString());
                    break;
                case "4":
                    bidAmount4.setText(amountField.getText().toString());
                    break;
                case "5":
                    bidAmount5.setText(amountField.getText().toString());
                    break;
                case "6":
                    bidAmount6.setText(amountField.getText().toString());
                    break;
                case "7":
                    bidAmount7.setText(amountField.getText().toString());
                    break;
                case "8":
                    bidAmount8.setText(amountField.getText().toString());
                    break;
                case "9":
                    bidAmount9.setText(amountField.getText().toString());
                    break;

            }

        }


    }

    /**
     * Drops a digit's bid from all three lists at its shared index, clears its tile and refreshes
     * the total and count. A digit with no bid changes nothing, not even the display.
     */
    public final void removeBid(String number) {
        Log.e("SAS", "ASC");

        if (selectedNumbers.contains(number)) {
            int index = selectedNumbers.indexOf(number);
            selectedNumbers.remove(index);
            selectedAmounts.remove(index);
            selectedTypes.remove(index);
            switch (number) {
                case "0":
                    bidAmount0.setText("");
                    break;
                case "1":
                    bidAmount1.setText("");
                    break;
                case "2":
                    bidAmount2.setText("");
                    break;
                case "3":
                    bidAmount3.setText("");
                    break;
                case "4":
                    bidAmount4.setText("");
                    break;
                case "5":
                    bidAmount5.setText("");
                    break;
                case "6":
                    bidAmount6.setText("");
                    break;
                case "7":
                    bidAmount7.setText("");
                    break;
                case "8":
                    bidAmount8.setText("");
                    break;
                case "9":
                    bidAmount9.setText("");
                    break;

            }
            totalPoints = 0;
            for (int i = 0; i < selectedAmounts.size(); i++) {
                totalPoints += Integer.parseInt(selectedAmounts.get(i));
            }
            ListHelper.showNumber(new StringBuilder(), totalPoints, "", totalAmountView);
            bidCountView.setText(selectedNumbers.size() + "");
        }

    }

    /**
     * Registered in onCreate; androidx requires registration before the activity is started.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because the listeners and the Intent handling below write to them.
        setContentView(R.layout.activity_main_bulk);
        backButton = findViewById(R.id.back);
        typeSpinner = findViewById(R.id.type);
        amountField = findViewById(R.id.amount);
        RecyclerView listView = findViewById(R.id.recyclerview);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        titleView = findViewById(R.id.title);
        openGameButton = findViewById(R.id.open_game);
        closeGameButton = findViewById(R.id.close_game);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        bidCountView = findViewById(R.id.bid_number);
        typeCard = findViewById(R.id.type_card);
        bidTitle1 = findViewById(R.id.title1);
        bidAmount1 = findViewById(R.id.amount1);

        bidTitle2 = findViewById(R.id.title2);
        bidAmount2 = findViewById(R.id.amount2);
        bidTitle3 = findViewById(R.id.title3);
        bidAmount3 = findViewById(R.id.amount3);
        bidTitle4 = findViewById(R.id.title4);
        bidAmount4 = findViewById(R.id.amount4);
        bidTitle5 = findViewById(R.id.title5);
        bidAmount5 = findViewById(R.id.amount5);
        bidTitle6 = findViewById(R.id.title6);
        bidAmount6 = findViewById(R.id.amount6);
        bidTitle7 = findViewById(R.id.title7);
        bidAmount7 = findViewById(R.id.amount7);
        bidTitle8 = findViewById(R.id.title8);
        bidAmount8 = findViewById(R.id.amount8);
        bidTitle9 = findViewById(R.id.title9);
        bidAmount9 = findViewById(R.id.amount9);
        bidTitle0 = findViewById(R.id.title0);
        bidAmount0 = findViewById(R.id.amount0);


        // Formats today as day/month/four-digit year in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = dateFormat.format(new Date());
        TextView dateTextView = findViewById(R.id.date);
        dateTextView.setText(currentDate);

        backButton.setOnClickListener(new BackClickListener(this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The result callback is an ActionResponseHandler built with this activity and the code
        // 15.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 15));

        // First watcher: a field that reads exactly "0" or "-" is emptied, so an amount cannot
        // start with a lone zero or a minus sign.
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    if (charSequence.toString().equals("0") || charSequence.toString().equals("-")) {
                        // Setting the text re-enters every watcher with empty text, and the
                        // isEmpty checks ignore that.
                        amountField.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Overwrites the default "0". The extra must be present when the selector branch below
        // runs, since equals is called on it.
        openAvailable = getIntent().getStringExtra("open_av");
        getString(R.string.bet);
        // timing keeps its empty default when no extra is passed.
        if (getIntent().hasExtra("timing")) {
            timing = getIntent().getStringExtra("timing");


        }
        getSharedPreferences("cuevasoft", MODE_PRIVATE);
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        // The list extra must be present, because its size is read below.
        bidList = getIntent().getStringArrayListExtra("list");


        // Underscores are removed from the market and both parts are upper-cased, e.g. market
        // "a_b" and game "single" show "AB, SINGLE".
        titleView.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", " + game.toUpperCase(Locale.ROOT));
        // Marquee scrolling needs both the selected state and single-line mode, set below.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        ArrayList<Object> rawBids = new ArrayList<>();

        for (int i = 0; i < bidList.size(); i++) {
            rawBids.add("");
        }


        new View(this);

        // The selector is shown only for non-"jodi" games opened without timing. CLOSE is always
        // offered and OPEN only when open_av is "1". When it is "0", the mode starts at CLOSE and
        // the close button takes the highlighted colours.
        if (!game.equals("jodi") && !getIntent().hasExtra("timing")) {
            ArrayList<String> typesList = new ArrayList<>();
            if (openAvailable.equals("1"))
                typesList.add("OPEN");
            typesList.add("CLOSE");
            ArrayAdapter<String> typesAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, typesList);
            typeSpinner.setAdapter(typesAdapter);
            if (openAvailable.equals("0")) {
                openOrClose = 1;
                closeGameButton.setTextColor(getResources().getColor(R.color.accent));
                closeGameButton.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGameButton.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameButton.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        } else {


            // With the selector hidden, openOrClose stays 0 unless the open/close buttons change
            // it. A jodi game without timing therefore tags its bids OPEN by default.
            typeSpinner.setVisibility(View.GONE);
            typeCard.setVisibility(View.GONE);

        }
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen label back to the mode flag; any label other than "OPEN" means
                // CLOSE.
                openOrClose = typeSpinner.getSelectedItem().toString().equals("OPEN") ? 0 : 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




        // The open and close buttons share one listener class, told apart by the codes 1 and 2.
        openGameButton.setOnClickListener(new ActionClickListener(this, 1));
        closeGameButton.setOnClickListener(new ActionClickListener(this, 2));

        // Second watcher: text whose parsed value is above the maximum is replaced with the
        // maximum itself. Both watchers run on every edit, in the order they were added.
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    if (DialogHelper.parseAmount(charSequence) > DialogHelper.MAX_AMOUNT) {
                        amountField.setText(DialogHelper.MAX_AMOUNT + "");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The submit button and three of the tiles use BetClickListener, told apart by their
        // codes.
        submitButton.setOnClickListener(new BetClickListener(this, 1));

        // Tap and long-press handlers are assigned per tile as class and code pairs that do not
        // follow the digit order. Changing one tile means finding its own pair here.
        bidTitle0.setOnClickListener(new TitleClickListener(this, 1));
        bidTitle1.setOnClickListener(new TitleClickListener2(this, 1));
        bidTitle2.setOnClickListener(new ActionClickListener2(this, 18));
        bidTitle3.setOnClickListener(new ActionClickListener(this, 3));
        bidTitle4.setOnClickListener(new BetClickListener(this, 2));
        bidTitle5.setOnClickListener(new TitleClickListener(this, 2));
        bidTitle6.setOnClickListener(new ActionClickListener(this, 0));
        bidTitle7.setOnClickListener(new BetClickListener(this, 0));
        bidTitle8.setOnClickListener(new TitleClickListener(this, 0));
        bidTitle9.setOnClickListener(new TitleClickListener2(this, 0));

        bidTitle0.setOnLongClickListener(new BulkThirdLongClickListener(this, 0));
        bidTitle1.setOnLongClickListener(new BulkLongClickListener(this));
        bidTitle2.setOnLongClickListener(new BulkFirstLongClickListener(this, 0));
        bidTitle3.setOnLongClickListener(new BulkSecondLongClickListener(this, 0));
        bidTitle4.setOnLongClickListener(new BulkFourthLongClickListener(this, 0));
        bidTitle5.setOnLongClickListener(new BulkThirdLongClickListener(this, 1));
        bidTitle6.setOnLongClickListener(new BulkFirstLongClickListener(this, 1));
        bidTitle7.setOnLongClickListener(new BulkSecondLongClickListener(this, 1));
        bidTitle8.setOnLongClickListener(new BulkFourthLongClickListener(this, 1));
        bidTitle9.setOnLongClickListener(new BulkThirdLongClickListener(this, 2));


    }

    /**
     * Paired with SessionManager.resumeSession in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The wallet balance is re-read every time the screen comes back, before the session is
        // resumed and the message check runs.
        balanceView.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        showSessionMessage();

    }
}
