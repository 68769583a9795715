/*
 * Screen where the user enters a stake for each number of a game and submits them as bets.
 * onCreate reads the game, market, number list and optional timing from the intent, binds the
 * numbers to a BetAmountAdapter and fills the OPEN/CLOSE spinner. The adapter receives this
 * activity as its IndexCallback, and onIndexSelected recomputes the total from the adapter's
 * amounts. The submit button checks that total and each stake against DialogHelper limits and the
 * wallet balance. It then passes parallel number, bet and ptype lists to
 * BetDialogs.showBetConfirm.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.BetAmountAdapter;
import app.ui.BetDialogs;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import teldaren.online.play.R;

public class betting extends AppCompatActivity  implements IndexCallback {


    public RecyclerView recycler;
    public Spinner typeSpinner;
    public TextView balance, title;
    public ArrayList<String> numbers = new ArrayList<>();
    public latobold submitBtn;
    public String timing = "";
    public BetAmountAdapter betAdapter;
    public TextView totalAmount;
    /**
     * Stays 0 until onIndexSelected runs, and submit does nothing unless it is above 0, so
     * betAmounts is always set when the submit loop reads it.
     */
    public int totalAmountInt = 0;
    public String openAvailable = "0";

    private static final int ZERO = 0;
    public ArrayList<String> betAmounts;
    public String gameType,market;
    /**
     * number, bet and ptype are parallel: entry k of each describes the same bet, and all three
     * are rebuilt on every submit.
     */
    public final ArrayList<String> number = new ArrayList<>();
    public final ArrayList<String> bet = new ArrayList<>();
    public final ArrayList<String> ptype = new ArrayList<>();
    /** Registered with the screen: a launcher can't be registered once the screen has started. */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    });
    /**
     * Uses the same preference test as the other screens, but opens LockScreen through the
     * screen's result launcher instead of a dialog.
     */
    public final void checkPin() {
        if(SessionManager.sessionExpired) {

            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {

                Intent intent = new Intent(this, LockScreen.class);
                resultLauncher.launch(intent);
            }
        }

    }
    @Override
    public final void onIndexSelected(int index) {
        // Sums every amount the adapter holds, so the total is rebuilt from scratch rather than
        // adjusted for the changed index; for amounts "10", "0" and "25" it becomes 35.
        // Integer.parseInt throws NumberFormatException on a non-numeric amount.
        betAmounts = betAdapter.amounts;
        totalAmountInt = ZERO;
        for(int i = 0; i < betAmounts.size(); i++)
            totalAmountInt = totalAmountInt + Integer.parseInt(betAmounts.get(i));

        totalAmount.setText(totalAmountInt+"");

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting);
        recycler = (RecyclerView)findViewById(R.id.recyclerview);
        submitBtn = (latobold) findViewById(R.id.submit);
        totalAmount = findViewById(R.id.totalamount);
        typeSpinner = findViewById(R.id.type);
        LinearLayout bottomLL = findViewById(R.id.bottom_bar);
        balance = findViewById(R.id.balance);
        title = findViewById(R.id.title);
        TextView date = findViewById(R.id.date);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = sdf.format(new Date());
        date.setText(currentDate);

        String api = getString(R.string.bet);
        openAvailable = getIntent().getStringExtra("open_av");

        SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        gameType = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        // Replaces the initial empty list with the intent's "list"; at submit, entry i here is
        // paired with entry i of the adapter's amounts.
        numbers = getIntent().getStringArrayListExtra("list");

        if(getIntent().hasExtra("timing"))
            timing = getIntent().getStringExtra("timing");
        betAdapter = new BetAmountAdapter(numbers, this);
        ListHelper.setColumns(2, recycler);
        recycler.setAdapter(betAdapter);


        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String selectedItem = typeSpinner.getSelectedItem().toString();
                selectedItem.equals("OPEN");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        // Show the spinner unless the game is "jodi" or a timing was passed
        if (gameType.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE); // Hide spinner
        } else {
            typeSpinner.setVisibility(View.VISIBLE); // Show spinner
            // With open_av "1" the choices are OPEN then CLOSE; with any other value only CLOSE is
            // offered.
            List<String> marketList = new ArrayList<>();
            if(openAvailable.equals("1"))
                marketList.add("OPEN");

            marketList.add("CLOSE");

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                    R.layout.simple_list_item_3,
                    marketList);
            typeSpinner.setAdapter(spinnerAdapter);
            if (openAvailable.equals("0"))
               typeSpinner.setVisibility(View.VISIBLE);
        }
        // Underscores are removed and both parts are upper-cased with Locale.ROOT, so market
        // "kalyan_night" and game "single" give "KALYANNIGHT, SINGLE". The marquee scrolls a title
        // that is too long for one line.
        title.setText(market.replace("_","").toUpperCase(Locale.ROOT)+", "+gameType.toUpperCase(Locale.ROOT));
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setSingleLine(true);

        submitBtn.setOnClickListener(v -> {
            // A zero total does nothing at all, and no dialog is shown.
            if(totalAmountInt > 0)
            {
                // The total must lie within DialogHelper.MAX_RETRIES to
                // DialogHelper.CONNECT_TIMEOUT_MS inclusive before the balance is checked.
                if (totalAmountInt >= DialogHelper.MAX_RETRIES && totalAmountInt <= DialogHelper.CONNECT_TIMEOUT_MS) {


                    if (DialogHelper.hasSufficientBalance(this,totalAmountInt)) {

                        // Cleared first so that a second tap doesn't append to the lists from the
                        // previous attempt.
                        number.clear();
                        bet.clear();
                        ptype.clear();
                        for (int i = 0; i < betAmounts.size(); i++) {

                            // Any nonzero stake below DialogHelper.MAX_ATTEMPTS, or any stake
                            // above DialogHelper.READ_TIMEOUT_MS, stops the whole submit. The
                            // lists are emptied again and only the error dialog appears, so no
                            // partial bet reaches the confirm step.
                            if((!betAmounts.get(i).equals("0") && Integer.parseInt(betAmounts.get(i)) < DialogHelper.MAX_ATTEMPTS) || Integer.parseInt(betAmounts.get(i)) > DialogHelper.READ_TIMEOUT_MS) {
                                number.clear();
                                bet.clear();
                                ptype.clear();
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("You can only bet between "+ DialogHelper.MAX_ATTEMPTS+" coins to "+ DialogHelper.READ_TIMEOUT_MS+" coins");
                                builder.setCancelable(true);
                                builder.setNegativeButton("Okay", new RangeErrorOkayListener());
                                builder.create().show();
                                return;
                            }
                            // Zero stakes are skipped. With numbers "1", "2", "3", amounts "0",
                            // "50", "20" and CLOSE selected, number becomes "2", "3", bet becomes
                            // "50", "20" and ptype becomes "CLOSE", "CLOSE".
                            if (!betAmounts.get(i).equals("0")) {
                                number.add(numbers.get(i) + "");
                                bet.add(betAmounts.get(i));
                                // Uses "" where onCreate hid the spinner (jodi or a timing);
                                // otherwise it uses the spinner's current OPEN or CLOSE choice.
                                if (gameType.equals("jodi") || !timing.isEmpty())
                                    ptype.add("");
                                else
                                   ptype.add(typeSpinner.getSelectedItem().toString());

                            }
                        }
                        new BetDialogs()
                                .showBetConfirm(this, number, bet, ptype, market, totalAmountInt, timing);

                    } else {
                        // Insufficient balance shows the msg_dialog_error layout, whose close view
                        // only dismisses it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        LayoutInflater layoutInflater = LayoutInflater.from(this);
                        View dialogError = layoutInflater.inflate(R.layout.msg_dialog_error, null);
                        TextView close = (TextView) dialogError.findViewById(R.id.close);
                        TextView msg = (TextView) dialogError.findViewById(R.id.msg);


                        AlertDialog dialog = DialogUtils.createDialog(builder, dialogError, false);

                        close.setOnClickListener(v0 -> {
                            dialog.dismiss();
                        });
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("You can only bet between "+ DialogHelper.MAX_RETRIES+" coins to "+ DialogHelper.CONNECT_TIMEOUT_MS+" INR");
                    builder.setCancelable(true);
                    builder.setNegativeButton("Okay", new NoticeOkayListener());
                    AlertDialog d = builder.create();
                    d.show();
                }
            }



        });
    }



    @Override
    public final void onResume()
    {
        super.onResume();
        // Refreshed on every resume rather than once in onCreate, so the balance is read again
        // each time the screen comes back.
        balance.setText(DialogHelper.getWalletBalance(this));
        checkPin();


    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with onStop, matching bazar.
        SessionManager.resumeSession();
    }
    @Override
    public final void onStop() {
        super.onStop();
        SessionManager.pauseSession();
    }
}
