/*
 * Screen for entering bulk bets on one market and game: it reads the market, game type, allowed
 * numbers and open-session availability from the launching Intent, then adds a bet on its own each
 * time a typed number matches an allowed entry and the amount is valid. Each bet is spread across
 * three parallel lists (number, amount, type) that back a rebuilt BetsAdapter. Adding through the
 * number watcher and removing through onIndexSelected both end by recounting the bets and
 * re-summing the total. onResume refreshes the wallet balance and session state, and onPause
 * pauses the session.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionResponseHandler;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.ActionClickListener;

import teldaren.online.play.R;

import app.ui.ActionClickListener2;
import app.ui.BetsAdapter;
import app.ui.DialogClickListener;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.JodiTabClickListener;
import app.ui.SessionManager;

public class jodi_bulk extends AppCompatActivity implements IndexCallback {

    public ImageView backButton;
    public Spinner typeSpinner;
    public EditText numberInput;
    public EditText amountInput;
    public latobold addButton;
    public RecyclerView bidList;
    public TextView totalAmountView;
    public TextView bidNumberView;
    public latobold submitButton;
    public TextView titleView;
    public TextView balanceView;
    public TextView openGameView;
    public TextView closeGameView;
    public String marketName;
    public String gameType;
    public String pendingMarket;
    public String pendingTiming;
    /**
     * Replaced in onCreate by the "open_av" extra, where "1" offers the OPEN session and "0"
     * forces CLOSE.
     */
    public String openAvailable = "0";
    public String timingValue = "";
    public ArrayList<String> allowedNumbers = new ArrayList<>();
    /**
     * Always recomputed from scratch over bidAmounts rather than adjusted by a single bet.
     */
    public int totalBidAmount = 0;
    /**
     * These three lists are parallel, so index i in each describes the same bet; every add and
     * remove touches all three to keep their lengths equal.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidTypes = new ArrayList<>();
    public int selectedSession = 0; // 0 -> open, 1 -> close
    public ActivityResultLauncher<Intent> resultLauncher;

    // Shows the session message dialog when the session flag is set
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            // The dialog is skipped only when the pin was already asked and no mpin is stored.
            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView closeButton = view.findViewById(R.id.close);
                Dialog dialog = DialogUtils.createDialog(builder, view, false);
                closeButton.setOnClickListener(new DialogClickListener(this, 11, dialog));
                // A transparent window lets the inflated layout's own background show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        try {
            // ArrayList.remove checks the index before changing anything, and the lists share one
            // length, so a bad index fails on the first call and leaves all three untouched; the
            // display is refreshed either way.
            bidAmounts.remove(index);
            bidNumbers.remove(index);
            bidTypes.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh adapter is built over the same lists rather than notifying the old one.
        RecyclerView.Adapter<BetsAdapter.BetViewHolder> adapter = new BetsAdapter(bidNumbers, bidAmounts, bidTypes, this);
        ListHelper.setColumns(1, bidList);
        bidList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        DialogUtils.setSizeText(bidNumbers, new StringBuilder(), "", bidNumberView);
        totalBidAmount = 0;
        // Amounts are stored as the typed text, so they are parsed again here; for example, "10"
        // and "20" give a total of 30.
        for (int i = 0; i < bidAmounts.size(); i++) {
            totalBidAmount += Integer.parseInt(bidAmounts.get(i));
        }
        ListHelper.showNumber(new StringBuilder(), totalBidAmount, "", totalAmountView);
    }

    // On create, setup views and listeners
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_bulk);
        
        backButton = findViewById(R.id.back);
        typeSpinner = findViewById(R.id.type);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        bidList = findViewById(R.id.recyclerview);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        TextView marketNameView = findViewById(R.id.title);
        openGameView = findViewById(R.id.open_game);
        closeGameView = findViewById(R.id.close_game);
        bidNumberView = findViewById(R.id.bid_number);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);

        backButton.setOnClickListener(new JodiTabClickListener(this, 1));

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered during onCreate because the result contract must be registered before the
        // activity starts.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 23));

        // Clears a leading "0" or "-" typed as amount
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // The check is on the whole text, so typing "10" and then deleting the "1" leaves
                // "0", which is cleared; "05" cannot be typed because the lone "0" is removed
                // first.
                if (!cs.toString().isEmpty() && (cs.toString().equals("0") || cs.toString().equals("-"))) {
                    amountInput.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable e) {}
        });

        openAvailable = getIntent().getStringExtra("open_av");
        getString(R.string.bet);

        if (getIntent().hasExtra("timing")) {
            timingValue = getIntent().getStringExtra("timing");
        }
        getSharedPreferences("cuevasoft", MODE_PRIVATE);

        gameType = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        // Typed numbers are compared against this list as exact strings.
        allowedNumbers = getIntent().getStringArrayListExtra("list");

        // Underscores are dropped, not turned into spaces, so "main_bazar" with "jodi" reads
        // "MAINBAZAR, JODI".
        titleView.setText(marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + gameType.toUpperCase(Locale.ROOT));
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // With the spinner hidden, bet types still come from selectedSession unless the game is
        // jodi.
        if (gameType.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE);
        } else {
            ArrayList<String> typeList = new ArrayList<>();
            // CLOSE is always listed, and OPEN comes first only when open_av is "1".
            if (openAvailable.equals("1")) {
                typeList.add("OPEN");
            }
            typeList.add("CLOSE");
            ArrayAdapter typeAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_2, typeList);
            typeSpinner.setAdapter(typeAdapter);

            // Open session is not available, so close is preselected
            if (openAvailable.equals("0")) {
                selectedSession = 1;
                // Highlights the close tab and greys the open tab so the display matches
                // selectedSession.
                closeGameView.setTextColor(getResources().getColor(R.color.accent));
                closeGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        }

        openGameView.setOnClickListener(new JodiTabClickListener(this, 0));
        closeGameView.setOnClickListener(new ActionClickListener(19, this));

        // Caps the amount at the allowed maximum
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (!cs.toString().isEmpty()) {
                    // Both amount watchers run on every change; this one compares the parsed value
                    // with DialogHelper.maxAmount.
                    int val = DialogHelper.parseAmount(cs);
                    int maxAmount = DialogHelper.maxAmount;
                    if (val > maxAmount) {
                        // Setting the text fires this watcher again, but the value then equals the
                        // maximum, so it does not loop.
                        amountInput.setText("" + maxAmount);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable e) {}
        });

        // Adds a bid as soon as an allowed number is typed
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable e) {
                // A bet is added only when the number text equals an allowed entry exactly, so for
                // two-digit entries it is added on the second digit.
                if (!ListHelper.isEmpty(numberInput) && allowedNumbers.contains(numberInput.getText().toString())) {
                    // The amount must be at least DialogHelper.minAmount; otherwise the number
                    // stays and an error is shown on the amount field.
                    if (!ListHelper.isEmpty(amountInput) && DialogUtils.parseInt(amountInput) >= DialogHelper.minAmount) {
                        ListHelper.addText(numberInput, bidNumbers);
                        ListHelper.addText(amountInput, bidAmounts);
                        if (gameType.equals("jodi")) {
                            // Jodi bets carry no session, so an empty type keeps the three lists
                            // aligned.
                            bidTypes.add("");
                        } else {
                            bidTypes.add(selectedSession == 0 ? "OPEN" : "CLOSE");
                        }
                        BetsAdapter adapter = new BetsAdapter(bidNumbers, bidAmounts, bidTypes, jodi_bulk.this);
                        ListHelper.setColumns(1, bidList);
                        bidList.setAdapter(adapter);
                        DialogUtils.setSizeText(bidNumbers, new StringBuilder(), "", bidNumberView);
                        totalBidAmount = 0;
                        for (int i = 0; i < bidAmounts.size(); i++) {
                            // Same recount as in onIndexSelected, so the total includes the new
                            // bet.
                            totalBidAmount += Integer.parseInt(bidAmounts.get(i));
                        }
                        ListHelper.showNumber(new StringBuilder(), totalBidAmount, "", totalAmountView);
                        // Clearing the number lets the next one be typed straight away while the
                        // amount is kept for reuse; this change fires the watcher once more with
                        // empty text.
                        numberInput.setText("");
                    } else {
                        amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
                    }
                }
            }
        });

        addButton.setOnClickListener(new ActionClickListener(16, this));

        submitButton.setOnClickListener(new ActionClickListener2(this, 16));
    }

    @Override
    public final void onResume() {
        // The balance is refreshed on every return to the screen, so it reflects changes made in
        // other activities.
        balanceView.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        // The session is resumed before showPinDialog reads SessionManager.sessionExpired.
        SessionManager.resumeSession();
        showPinDialog();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume, so the session is paused whenever the screen
        // leaves the foreground.
        SessionManager.pauseSession();
    }
}
