/*
 * Builds a list of two-digit bids from check boxes and an amount field, then shows the running
 * list and total. onCreate reads game, market, timing and open availability from the launching
 * intent, sets the title and the OPEN/CLOSE spinner, and adds two watchers that keep the amount
 * field in range. refreshBids appends one bid per checked right-hand box and onIndexSelected
 * removes one bid; the three lists bidNumbers, bidAmounts and resultTexts are filled and emptied
 * together so one index names one bid in each. After each change both methods rebuild the
 * BetsAdapter, show or hide the bottom bar, and recompute the total from every stored amount. On
 * resume the wallet balance is redrawn and the session dialog may appear.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionResponseHandler;

import app.listeners.ActionClickListener;
import app.listeners.BackClickListener;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.BetsAdapter;
import app.ui.DialogClickListener;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import java.util.ArrayList;
import java.util.Locale;

import teldaren.online.play.R;

public class CrossingJodi extends AppCompatActivity implements IndexCallback {
    public static final int DEFAULT_VALUE = 0;
    public String game, market;
    public CheckBox left1CheckBox, left2CheckBox, left3CheckBox, left4CheckBox, left5CheckBox, left6CheckBox,
            left7CheckBox, left8CheckBox, left9CheckBox, left10CheckBox;

    public CheckBox right1CheckBox, right2CheckBox, right3CheckBox, right4CheckBox, right5CheckBox, right6CheckBox,
            right7CheckBox, right8CheckBox, right9CheckBox, right10CheckBox;

    /**
     * timing keeps its empty default unless the intent carries a "timing" extra, and openAvailable
     * starts at "0" until onCreate reads "open_av".
     */
    public String timing = "", marketStatus, bidType;
    public LinearLayout bottomBar;
    public TextView bidNumberView;
    public TextView totalAmountView;
    /**
     * Holds the sum of bidAmounts, rebuilt from zero on every add or remove rather than adjusted
     * in place.
     */
    public int total = DEFAULT_VALUE;
    public latobold submitButton;
    public TextView titleView;
    public TextView balanceView;
    public TextView openGameView;
    public TextView closeGameView;
    public latobold addButton;
    public Spinner typeSpinner;
    public EditText amountInput;


    /**
     * bidNumbers, bidAmounts and resultTexts are parallel lists passed together to BetsAdapter;
     * entry i of each belongs to the same bid, so every add or remove must touch all three.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> resultTexts = new ArrayList<>();
    public RecyclerView bidList;
    public ImageView backButton;
    public String openAvailable = "0";
    public ActivityResultLauncher<Intent> resultLauncher;

    public CrossingJodi() {
        new ArrayList<>();
    }


    /**
     * Shows the session dialog only when SessionManager.sessionExpired is set and either the PIN
     * prompt hasn't been marked "true" yet or a stored mpin is not empty.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            String isAsked = preferences.getString("is_pin_asked", "");
            String mPin = preferences.getString("mpin", "");

            if (!isAsked.equals("true") || !mPin.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CrossingJodi.this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogLayout = inflater.inflate(R.layout.session_msg, null);

                TextView close = dialogLayout.findViewById(R.id.close);

                AlertDialog alertDialog = DialogUtils.createDialog(builder, dialogLayout, false);

                close.setOnClickListener(new DialogClickListener(this, DEFAULT_VALUE, alertDialog));

                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }
        }
    }

    @Override
    public final void onResume() {
        // The balance text is set before super.onResume, so it is fresh each time the screen
        // returns to the front.
        balanceView.setText(DialogHelper.getWalletBalance(CrossingJodi.this));
        super.onResume();
        // The dialog check runs after SessionManager.resumeSession, so it sees whatever session
        // state that call leaves.
        SessionManager.resumeSession();
        showSessionDialog();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossing_jodi);
        backButton = (ImageView) findViewById(R.id.back);
        typeSpinner = (Spinner) findViewById(R.id.type);
        EditText numberInput = (EditText) findViewById(R.id.number);
        amountInput = (EditText) findViewById(R.id.amount);
        addButton = (latobold) findViewById(R.id.add);
        bidList = (RecyclerView) findViewById(R.id.recyclerview);
        totalAmountView = (TextView) findViewById(R.id.totalamount);

        submitButton = (latobold) findViewById(R.id.submit);
        titleView = (TextView) findViewById(R.id.title);
        balanceView = (TextView) findViewById(R.id.balance);

        titleView = (TextView) findViewById(R.id.title);
        openGameView = (TextView) findViewById(R.id.open_game);
        closeGameView = (TextView) findViewById(R.id.close_game);
        bidNumberView = (TextView) findViewById(R.id.bid_number);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);


        left1CheckBox = findViewById(R.id.left_1);
        left2CheckBox = findViewById(R.id.left_2);
        left3CheckBox = findViewById(R.id.left_3);
        left4CheckBox = findViewById(R.id.left_4);
        left5CheckBox = findViewById(R.id.left_5);
        left6CheckBox = findViewById(R.id.left_6);
        left7CheckBox = findViewById(R.id.left_7);
        left8CheckBox = findViewById(R.id.left_8);
        left9CheckBox = findViewById(R.id.left_9);
        left10CheckBox = findViewById(R.id.left_10);
        right1CheckBox = findViewById(R.id.right_1);
        right2CheckBox = findViewById(R.id.right_2);
        right3CheckBox = findViewById(R.id.right_3);
        right4CheckBox = findViewById(R.id.right_4);
        right5CheckBox = findViewById(R.id.right_5);
        right6CheckBox = findViewById(R.id.right_6);
        right7CheckBox = findViewById(R.id.right_7);
        right8CheckBox = findViewById(R.id.right_8);
        right9CheckBox = findViewById(R.id.right_9);
        right10CheckBox = findViewById(R.id.right_10);

        backButton.setOnClickListener(new BackClickListener(4, this));

        ActivityResultContracts.StartActivityForResult startContract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to be called during creation, before the activity is
        // started, which is why the launcher is set up here and kept in a field.
        resultLauncher = registerForActivityResult(startContract, new ActionResponseHandler(this, 12));

        // Clears the amount when it is "0" or a lone minus sign
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // Only the whole text "0" or "-" is cleared, so "05" or "-5" stay; the cleared
                    // empty text re-enters both watchers and both skip it through their isEmpty
                    // checks.
                    if (s.toString().equals("0") || s.toString().equals("-")) {
                        amountInput.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Overwrites the "0" default with the intent's open_av value, which the spinner branch
        // below compares with "1" and "0".
        openAvailable = getIntent().getStringExtra("open_av");

        getString(R.string.bet);

        if (getIntent().hasExtra("timing")) {
            timing = getIntent().getStringExtra("timing");
        }
        getSharedPreferences("cuevasoft", MODE_PRIVATE);

        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        final ArrayList<String> marketBidNumbers = getIntent().getStringArrayListExtra("list");

        // Underscores are removed, not replaced by spaces: market "day_night" with game "jodi"
        // gives "DAYNIGHT, JODI".
        titleView.setText((market.replace("_", "")).toUpperCase(Locale.ROOT) + ", " + game.toUpperCase(Locale.ROOT));

        // Marquee scrolling only runs while the view is selected and single-line, so all three
        // settings are needed for a long title to scroll.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // The spinner is shown only for non-jodi games launched without a timing extra; in every
        // other case it is hidden.
        if (!game.equals("jodi") && !getIntent().hasExtra("timing")) {
            ArrayList<String> selectionArray = new ArrayList<>();

            // With open_av "1" the choices are OPEN then CLOSE; with any other value only CLOSE is
            // offered.
            if (openAvailable.equals("1")) {
                selectionArray.add("OPEN");
            }
            selectionArray.add("CLOSE");

            ArrayAdapter gameAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_2, selectionArray);
            typeSpinner.setAdapter(gameAdapter);

            // When open is unavailable the close view gets the highlighted look and the open view
            // the gray one; a value other than "0" or "1" leaves both views unstyled.
            if (openAvailable.equals("0")) {
                closeGameView.setTextColor(getResources().getColor(R.color.accent));
                closeGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));

                openGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        } else {
            typeSpinner.setVisibility(View.GONE);
        }

        openGameView.setOnClickListener(new ActionClickListener(3, this));
        closeGameView.setOnClickListener(new ClickListener2(4, this));

        // Caps the entered amount at the configured maximum
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    int amount = DialogHelper.parseAmount(s);

                    // Amounts above DialogHelper.READ_TIMEOUT_MS are replaced by that value, and
                    // the replacement text passes through both watchers again.
                    if (amount > DialogHelper.READ_TIMEOUT_MS) {
                        amountInput.setText(String.valueOf(DialogHelper.READ_TIMEOUT_MS));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addButton.setOnClickListener(new ActionClickListener2(this, 3));
        submitButton.setOnClickListener(new ClickListener(4, this));
    }

    /**
     * For each checked right-hand box, appends one bid made of number followed by that box's
     * digit, with the amount field's current text as its amount. Example: number "4" with right3
     * and right10 checked adds "42" and "49", each with the same amount. Existing bids are kept
     * and no check is made for duplicates, so repeating the call with the same boxes adds the same
     * bids again.
     */
    public final void refreshBids(String number) {
        Log.e("curre", number);
        CheckBox checkBox = null;


        // Loop index i picks rightiCheckBox and contributes digit i - 1, so boxes 1 to 10 map to
        // digits 0 to 9.
        for (int i = 1; i <= 10; i++) {
            switch (i) {

                case 1:
                    checkBox = right1CheckBox;
                    break;
                case 2:
                    checkBox = right2CheckBox;
                    break;
                case 3:
                    checkBox = right3CheckBox;
                    break;
                case 4:
                    checkBox = right4CheckBox;
                    break;
                case 5:
                    checkBox = right5CheckBox;
                    break;
                case 6:
                    checkBox = right6CheckBox;
                    break;
                case 7:
                    checkBox = right7CheckBox;
                    break;
                case 8:
                    checkBox = right8CheckBox;
                    break;
                case 9:
                    checkBox = right9CheckBox;
                    break;
                case 10:
                    checkBox = right10CheckBox;
                    break;
            }
            // The null check skips a box the layout did not supply; only checked boxes add a bid.
            if (checkBox != null && checkBox.isChecked()) {
                bidNumbers.add(ListHelper.builder(number).append(i - 1).toString());
                Log.e("add", number + "" + (i - 1));
                bidAmounts.add(amountInput.getText().toString());
                resultTexts.add("");
            }
        }

        // A fresh adapter is built over the same lists, so the view shows the whole updated list,
        // not only the new rows.
        BetsAdapter betsAdapter = new BetsAdapter(bidNumbers, bidAmounts, resultTexts, CrossingJodi.this);

        ListHelper.setColumns(1, bidList);

        bidList.setAdapter(betsAdapter);

        // The bottom bar is visible only while at least one bid exists.
        if (bidNumbers.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        TextView bidNumberView = CrossingJodi.this.bidNumberView;
        DialogUtils.setSizeText(bidNumbers, new StringBuilder(), "", bidNumberView);

        // Every stored amount must be plain integer text for parseInt; amounts "10" and "20" give
        // a total of 30.
        total = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            total += Integer.parseInt(bidAmounts.get(i));
        }

        TextView view = totalAmountView;
        ListHelper.showNumber(new StringBuilder(), total, "", view);
    }


    @Override
    public final void onIndexSelected(int index) {
        final ArrayList<String> bidResults = this.resultTexts;
        ArrayList<String> number = this.bidNumbers;
        ArrayList<String> points = this.bidAmounts;
        try {
            points.remove(index);
            number.remove(index);
            bidResults.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BetsAdapter betsAdapter = new BetsAdapter(number, points, bidResults, CrossingJodi.this);
        ListHelper.setColumns(1, bidList);
        bidList.setAdapter(betsAdapter);
        betsAdapter.notifyDataSetChanged();
        if (number.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        TextView textView2 = bidNumberView;
        DialogUtils.setSizeText(number, new StringBuilder(), "", textView2);

        // The total is summed again from the remaining amounts, so removing a bid of "20" from
        // "10" and "20" leaves 10.
        total = 0;
        for (int i = 0; i < points.size(); i++) {
            total += Integer.parseInt(points.get(i));
        }

        TextView view = totalAmountView;
        ListHelper.showNumber(new StringBuilder(), total, "", view);
    }

}
