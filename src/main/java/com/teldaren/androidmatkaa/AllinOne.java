/*
 * Screen for entering several bets at once for one market: the user types numbers split by any
 * non-digit characters plus one amount, and the validate button turns each run of digits into a
 * bet. A bet is kept only if it is in the allowed list passed in the intent and fits the chosen
 * session. The three parallel lists `bidNumber`, `bidAmount` and `bidType` hold the bets and are
 * redrawn through `BetsAdapter` after each change. `onIndexSelected` removes one bet and
 * recomputes the total. An expired-session dialog is checked on every resume.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import app.listeners.ClickListener;
import listeners.SelectClickListener;
import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.BackClickListener;
import app.ui.BetsAdapter;
import app.ui.DialogClickListener2;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllinOne extends AppCompatActivity implements IndexCallback {

    public ImageView backButton;
    public Spinner outerType;
    public EditText outerNumber;
    public EditText outerAmount;
    public RecyclerView recyclerView;
    public TextView textTotal;
    public latobold btnSubmit;
    public TextView txtTitle;
    public TextView balance;
    /**
     * Starting value of `total`; it is also passed to the back-dialog, add-button and close-button
     * listener classes.
     */
    public static final int DEFAULT_VALUE = 0;
    public String game;
    public String market;
    /**
     * Stays empty unless the intent carries a "timing" extra; having that extra also hides the
     * session spinner.
     */
    public String timing = "";
    public String bidNumbersText;
    public String message;
    /**
     * "1" means the open session can still be played; `onCreate` overwrites this with the
     * "open_av" extra.
     */
    public String openAvailable = "0";
    /**
     * Numbers the user may bet on, taken from the intent's "list" extra. `addBet` drops any digit
     * run not found here as an exact string, so "05" and "5" count as different numbers.
     */
    public ArrayList<String> dotList = new ArrayList<>();
    public int total = DEFAULT_VALUE;
    /**
     * Parallel list with `bidAmount` and `bidType`: the same index describes one bet, so all three
     * must be added to and removed from together.
     */
    public final ArrayList<String> bidNumber = new ArrayList<>();
    public final ArrayList<String> bidAmount = new ArrayList<>();
    public final ArrayList<String> bidType = new ArrayList<>();
    public TextView openGame;
    public TextView closeGame;
    /**
     * Session of new bets: 0 is OPEN and 1 is CLOSE. It is set by the spinner, forced to 1 when
     * the open session is unavailable, and read by `addBet`.
     */
    public int game_type = 0;
    public TextView bidNumberText;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public TextView validate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allin_one);

        backButton = findViewById(R.id.back);
        outerType = findViewById(R.id.type);
        outerNumber = findViewById(R.id.number);
        outerAmount = findViewById(R.id.amount);
        latobold btnAdd = findViewById(R.id.add);
        recyclerView = findViewById(R.id.recyclerview);
        textTotal = findViewById(R.id.totalamount);
        btnSubmit = findViewById(R.id.submit);
        txtTitle = findViewById(R.id.title);
        balance = findViewById(R.id.balance);
        TextView submit_title = findViewById(R.id.title);
        openGame = findViewById(R.id.open_game);
        closeGame = findViewById(R.id.close_game);
        bidNumberText = findViewById(R.id.bid_number);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        validate = findViewById(R.id.validate);
        TextView date = findViewById(R.id.date);
        // Today's date, formatted with the device's default locale.
        date.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        backButton.setOnClickListener(new BackClickListener(this));

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

        // Activity-result launchers must be registered before the activity starts, which is why
        // this happens in `onCreate`; the launcher's results go to `ActionResponseHandler` with
        // code 10.
        activityResultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 10));

        openAvailable = getIntent().getStringExtra("open_av");

        getString(R.string.bet);

        if(getIntent().hasExtra("timing"))
            timing = getIntent().getStringExtra("timing");

        SharedPreferences pref = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);


        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        dotList = getIntent().getStringArrayListExtra("list");
        // Clears the amount when its whole text is "0" or "-", so an amount cannot start with a
        // zero or a minus sign. Typing "1" then "0" gives "10" and is kept.
        outerAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().isEmpty()){
                    if(s.toString().equals("0") || s.toString().equals("-")){
                        outerAmount.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Title is the market with its underscores removed, in upper case, for example
        // "main_bazar" becomes "MAINBAZAR, ALL IN ONE". The marquee only scrolls while the view is
        // selected and on a single line.
        txtTitle.setText(market.replace("_", "").toUpperCase(Locale.ROOT)+", ALL IN ONE");
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSelected(true);
        txtTitle.setSingleLine(true);

        // Jodi games and timed entries have no session choice. Otherwise CLOSE is always offered
        // and OPEN only when "open_av" is "1". When it is "0", bets default to CLOSE and the close
        // label is styled as the active choice.
        if (game.equals("jodi") || getIntent().hasExtra("timing")) {
            outerType.setVisibility(View.GONE);
        } else {
            List<String> types = new ArrayList<>();
            if(openAvailable.equals("1"))
                types.add("OPEN");
            types.add("CLOSE");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, types);
            outerType.setAdapter(adapter);
            if(openAvailable.equals("0")) {
                game_type = 1;
                closeGame.setTextColor(getResources().getColor(R.color.accent));
                closeGame.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGame.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGame.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        }

        outerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any entry other than "OPEN" maps to CLOSE.
                String gameType = outerType.getSelectedItem().toString();
                game_type = gameType.equals("OPEN") ? 0 : 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        openGame.setOnClickListener(new ActionClickListener(1, this));
        closeGame.setOnClickListener(new SelectClickListener(1, this));

        outerAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // Caps the typed amount at `DialogHelper.MAX_AMOUNT` by replacing the text.
                    // `setText` fires both amount watchers again on the new value.
                    if(DialogHelper.parseAmount(s) > DialogHelper.MAX_AMOUNT){
                        outerAmount.setText(""+DialogHelper.MAX_AMOUNT);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be filled in and the amount must be at least 10, otherwise
                // nothing is added.
                if(ListHelper.isEmpty(outerNumber)) {
                    outerNumber.setError("Enter valid number");
                    return;
                }
                if(ListHelper.isEmpty(outerAmount) || DialogUtils.parseInt(outerAmount) < 10) {
                    outerAmount.setError("Enter amount between " + DialogHelper.AMOUNT_LIMIT + " - 10");
                    return;
                }

                // Splits the input into runs of digits; any other character, including spaces and
                // commas, ends a run. For example, "12, 345 6" calls `addBet` with "12", "345" and
                // "6".
                String value = outerNumber.getText().toString().trim();
                StringBuilder batchBuilder = new StringBuilder();

                for (int i = 0; i < value.length(); i++) {
                    char c = value.charAt(i);
                    if (Character.isDigit(c)) {
                        batchBuilder.append(c);
                    } else {
                        if (batchBuilder.length() > 0) {
                            addBet(AllinOne.this, batchBuilder.toString());
                            batchBuilder.setLength(0);
                        }
                    }
                }

                // Flushes the last run, because a run that reaches the end of the text is not
                // followed by a separator.
                if (batchBuilder.length() > 0) {
                    addBet(AllinOne.this, batchBuilder.toString());
                }

                // Refresh RecyclerView and total
                BetsAdapter betsAdapter = new BetsAdapter(bidNumber, bidAmount, bidType, AllinOne.this);
                ListHelper.setColumns(1, recyclerView);
                recyclerView.setAdapter(betsAdapter);

                DialogUtils.setSizeText(bidNumber, new StringBuilder(), "", bidNumberText);
                // The total is rebuilt from every stored amount, not only the new ones. For
                // example, bets of 10, 20 and 50 give 80.
                total = 0;
                for (int j = 0; j < bidAmount.size(); j++) {
                    total += Integer.parseInt(bidAmount.get(j));
                }
                ListHelper.showNumber(new StringBuilder(), total, "", textTotal);

                // Clear inputs for next entry
                outerNumber.setText("");
                outerAmount.setText("");
                outerAmount.clearFocus();
                outerNumber.requestFocus();
            }
        });





        findViewById(R.id.add).setOnClickListener(new ActionClickListener2(this, DEFAULT_VALUE));
        btnSubmit.setOnClickListener(new ClickListener(2, this));
    }

    @Override
    public final void onIndexSelected(int position) {
        // Removes the same position from all three lists so they stay aligned. If the position is
        // out of range, the first `remove` throws before any list changes, and the error is only
        // printed.
        ArrayList<String> mainBidNumber = this.bidNumber, mainBidAmount = this.bidAmount, mainBidType = this.bidType;
        try {
            mainBidAmount.remove(position);
            mainBidNumber.remove(position);
            mainBidType.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BetsAdapter betsAdapter = new BetsAdapter(mainBidNumber, mainBidAmount, mainBidType, AllinOne.this);
        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(betsAdapter);
        betsAdapter.notifyDataSetChanged();
        DialogUtils.setSizeText(mainBidNumber, new StringBuilder(), "", bidNumberText);
        // The total is recomputed from the remaining amounts after the removal.
        total = 0;
        for (int i = 0; i < mainBidAmount.size(); i++) {
            total += Integer.parseInt(mainBidAmount.get(i));
        }
        ListHelper.showNumber(new StringBuilder(), total, "", textTotal);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and resume are forwarded to `SessionManager` so it can track time spent away from
        // the screen.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The wallet balance is refreshed each time the screen returns. The session dialog is
        // checked only after `resumeSession` has run.
        balance.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
    }

    public final void showSessionDialog() {
        final SharedPreferences pref;
        // The dialog appears only when the session has expired, and not when "is_pin_asked" is
        // "true" while no "mpin" is stored.
        if (SessionManager.sessionExpired) {
            pref = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
            if (pref.getString("is_pin_asked", "").equals("true") && pref.getString("mpin", "").equals(""))
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialog = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
            TextView close = dialog.findViewById(R.id.close);
            Dialog dialog2 = DialogUtils.createDialog(builder, dialog, false);
            close.setOnClickListener(new DialogClickListener2(this, dialog2, DEFAULT_VALUE));
            // A transparent window background lets the inflated layout supply the dialog's visible
            // shape.
            dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog2.show();
        }
    }

    // Adds a bet for a number from the allowed list; two-digit numbers only while the open session is selected.
    public static void addBet(AllinOne context, String number) {
        // Bet rules, traced: a two-digit number is accepted only when `game_type` is 0 (OPEN),
        // with an empty type. A one- or three-digit number is accepted in either session and
        // tagged OPEN or CLOSE. Four or more digits are rejected. For example, in CLOSE "45" is
        // dropped and "5" becomes a CLOSE bet.
        if (!context.dotList.contains(number)) return;
        if (number.length() == 2 ? context.game_type == 0 : number.length() < 4 && !number.isEmpty()) {
            context.bidNumber.add(number);
            // Stores the amount text as typed, or "0" when the field is empty. The total later
            // parses every stored amount as an integer.
            context.bidAmount.add(ListHelper.isEmpty(context.outerAmount) ? "0" : context.outerAmount.getText().toString());
            context.bidType.add(number.length() == 2 ? "" : (context.game_type == 0 ? "OPEN" : "CLOSE"));
            // The adapter is rebuilt after every accepted bet, and the validate handler rebuilds
            // it again after the whole batch.
            BetsAdapter betsAdapter = new BetsAdapter(context.bidNumber, context.bidAmount, context.bidType, context);
            ListHelper.setColumns(1, context.recyclerView);
            context.recyclerView.setAdapter(betsAdapter);
        }
    }
}
