/*
 * Runs a bulk bet-entry screen: the user types an amount, taps a digit button, and every bid
 * number from the intent whose digit sum ends in that digit is appended to three parallel lists of
 * numbers, amounts and session types. Those lists are the shared state behind the RecyclerView,
 * the count label and the total. Both filterByDigit and onIndexSelected rebuild the adapter and
 * recompute the total from them after each change. The session type comes from sessionChoice,
 * which is set either by the OPEN/CLOSE spinner or by onCreate when opening is unavailable. Clicks
 * go to listener classes that receive this activity and an index, and row removal comes back
 * through onIndexSelected.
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
import android.widget.AutoCompleteTextView;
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

import app.ui.ActionClickListener;
import app.ui.ActionResponseHandler;
import app.ui.DialogHelper;
import app.ui.BetsAdapter;
import app.ui.IndexCallback;
import app.ui.SessionManager;
import app.ui.SinglePannaBetClickListener;
import app.ui.SinglePannaBulkClickListener;
import app.ui.SinglePannaBulkTypeClickListener;
import app.ui.SinglePannaClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import teldaren.online.play.R;

/**
 * Implements IndexCallback; onIndexSelected drops the bet at the reported index from all
 * selections and refreshes the views.
 */
public class single_panna_bulk extends AppCompatActivity implements IndexCallback {
    /**
     * openAvailable holds the intent's "open_av" value: "1" adds an OPEN choice to the spinner,
     * "0" preselects the CLOSE session. timing stays empty unless the intent carries a "timing"
     * extra.
     */
    public String timing="",gameType,marketName,openAvailable="0";
    public TextView totalAmountView;
    public latobold submitButton;
    public TextView closeGameView,openGameView;
    public TextView  titleView, balanceView,
            digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    public AutoCompleteTextView numberInput;
    public EditText amountInput;
    public latobold addButton;
    public RecyclerView recyclerView;
    public TextView bidNumberView;
    /**
     * Replaced in onCreate by the intent's "list" extra; filterByDigit parses charAt(0) to
     * charAt(2), so each entry must start with three digit characters.
     */
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Recomputed from scratch by summing selectedAmounts after each add or remove, never adjusted
     * incrementally.
     */
    public int totalSum = 0;
    public Spinner typeSpinner;
    public ImageView backButton;
    public String extraTextOne;
    public String extraTextTwo;
    /**
     * selectedNumbers, selectedAmounts and selectedTypes are parallel: position i in each
     * describes the same bet, so entries are added together in filterByDigit and removed together
     * in onIndexSelected.
     */
    public final ArrayList<String> selectedNumbers = new ArrayList<>();
    public final ArrayList<String> selectedAmounts = new ArrayList<>();
    public final ArrayList<String> selectedTypes = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;
    /**
     * 0 means OPEN and 1 means CLOSE; filterByDigit reads it to label each new non-jodi entry.
     */
    public int sessionChoice = 0;

    /**
     * Shows the session message dialog only when SessionManager reports the session expired, and
     * skips it when prefs record the PIN as asked ("is_pin_asked" is "true") but hold no mpin. The
     * close view dismisses the dialog.
     */
    public final void showPinDialog(){
        if(SessionManager.sessionExpired){
            SharedPreferences prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
            String isAsked = prefs.getString("is_pin_asked", "");
            String mpin = prefs.getString("mpin","");
            if (isAsked.equals("true") && mpin.equals("")){
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(single_panna_bulk.this);
            View view = LayoutInflater.from(single_panna_bulk.this).inflate(R.layout.session_msg,
                    null);
            TextView close = view.findViewById(R.id.close);
            Dialog alertDialog = DialogUtils.createDialog(builder, view, false);
            close.setOnClickListener(v -> alertDialog.dismiss());

            // A transparent window background leaves only the inflated layout's own drawing
            // visible, without the default dialog background.
            alertDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            alertDialog.show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_panna_bulk);
        backButton=findViewById(R.id.back);
        typeSpinner=findViewById(R.id.type);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        recyclerView = findViewById(R.id.recyclerview);
        totalAmountView=findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        TextView titel=findViewById(R.id.title);
        openGameView=findViewById(R.id.open_game);
        closeGameView=findViewById(R.id.close_game);
        LinearLayout bottom=findViewById(R.id.bottom_bar);
        bidNumberView=findViewById(R.id.bid_number);

        // Shows today's date as day/month/year with a two-digit day and month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date currentDate = new Date();
        String formattedDate = dateFormat.format(currentDate);
        TextView dateTextView = findViewById(R.id.date);
        dateTextView.setText(formattedDate);

        digitButton0 =  findViewById(R.id.title0);
        digitButton1 =  findViewById(R.id.title1);
        digitButton2 =  findViewById(R.id.title2);
        digitButton3 =  findViewById(R.id.title3);
        digitButton4 =  findViewById(R.id.title4);
        digitButton5 =  findViewById(R.id.title5);
        digitButton6 =  findViewById(R.id.title6);
        digitButton7 =  findViewById(R.id.title7);
        digitButton8 =  findViewById(R.id.title8);
        digitButton9 =  findViewById(R.id.title9);

        // Each digit button gets a listener class plus an index, and the pairs do not follow the
        // digit order, so what a given button does has to be read from its pair here.
        digitButton0.setOnClickListener(new SinglePannaBetClickListener(single_panna_bulk.this,1));
        digitButton1.setOnClickListener(new SinglePannaClickListener(single_panna_bulk.this,0));
        digitButton2.setOnClickListener(new SinglePannaBulkClickListener(single_panna_bulk.this,1));
        digitButton3.setOnClickListener(new SinglePannaBulkTypeClickListener(single_panna_bulk.this,1));
        digitButton4.setOnClickListener(new SinglePannaBetClickListener(single_panna_bulk.this,2));
        digitButton5.setOnClickListener(new ActionClickListener(single_panna_bulk.this,2));
        digitButton6.setOnClickListener(new SinglePannaClickListener(single_panna_bulk.this,1));
        digitButton7.setOnClickListener(new SinglePannaBulkClickListener(single_panna_bulk.this,2));
        digitButton8.setOnClickListener(new SinglePannaBulkTypeClickListener(single_panna_bulk.this,2));
        digitButton9.setOnClickListener(new SinglePannaBetClickListener(single_panna_bulk.this,3));


         backButton.setOnClickListener(new ActionClickListener(single_panna_bulk.this,1));

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered during onCreate because an activity must register result callbacks before it
        // reaches the STARTED state; ActionResponseHandler receives the returned result.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(single_panna_bulk.this,2));

        // Clears the field when its whole text is "0" or "-", so typing cannot start an amount
        // with zero or a minus sign. Clearing fires the watcher again, but the empty text skips
        // the check.
        amountInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (s.toString().equals("0") || s.toString().equals("-")) {
                        amountInput.setText("");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        openAvailable=getIntent().getStringExtra("open_av");

        String strLangCode = getResources().getString(R.string.bet);
        if (getIntent().hasExtra("timing")){
            timing=getIntent().getStringExtra("timing");
        }
        SharedPreferences prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        gameType = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        // These numbers serve both as autocomplete suggestions and as the pool that filterByDigit
        // scans.
        bidNumbers = getIntent().getStringArrayListExtra("list");
        // Underscores are removed from the market and both parts are upper-cased, e.g. market
        // "north_star" with game "panna" becomes "NORTHSTAR, PANNA". The marquee scrolls only
        // because the view is also selected and single-line.
        titleView.setText(marketName.replace("_", "").toUpperCase( Locale.ROOT)+", "+gameType.toUpperCase(Locale.ROOT));
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, bidNumbers);
        numberInput.setAdapter(adapter);
        // For jodi or timed games the spinner is hidden and sessionChoice keeps its starting 0;
        // filterByDigit gives jodi entries an empty type anyway.
        if (gameType.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE);
        } else {
            List<String> options = new ArrayList<>();
            if (openAvailable.equals("1"))
            {
                options.add("OPEN");
            }
            options.add("CLOSE");
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, options);
            typeSpinner.setAdapter(spinnerAdapter);
            // Without an open session, CLOSE is preselected: sessionChoice becomes 1, the close
            // view takes the highlighted style and the open view is greyed.
            if (openAvailable.equals("0"))
            {
                sessionChoice=1;
                closeGameView.setTextColor(getResources().getColor(R.color.accent));
                closeGameView.setBackground(getResources().getDrawable( R.drawable.login_button_round));
                openGameView.setTextColor(getResources().getColor( R.color.md_white_1000));
                openGameView.setBackground(getResources().getDrawable( R.drawable.button_gray_round));
            }

        }

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any item other than "OPEN" counts as CLOSE. A shown spinner reports its initial
                // selection after layout, so with options [OPEN, CLOSE] sessionChoice becomes 0,
                // and with only [CLOSE] it becomes 1.
                sessionChoice=typeSpinner.getSelectedItem().toString().equals("OPEN") ? 0 : 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        openGameView.setOnClickListener(new SinglePannaBulkClickListener(single_panna_bulk.this,0));
        closeGameView.setOnClickListener(new SinglePannaBulkTypeClickListener(single_panna_bulk.this,0));
        // Caps the typed amount at DialogHelper.maxAmount. Setting the text fires the watchers
        // again, but the capped value passes unchanged, so it stops there.
        amountInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    int amount = DialogHelper.parseAmount(s);
                    if (amount > DialogHelper.maxAmount) {
                        amountInput.setText("" + DialogHelper.maxAmount);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Add uses SinglePannaBetClickListener with index 0 and submit uses ActionClickListener
        // with index 0, the same classes the digit and back buttons use with other indexes.
        addButton.setOnClickListener(new SinglePannaBetClickListener(single_panna_bulk.this,0));
        submitButton.setOnClickListener(new ActionClickListener(single_panna_bulk.this,0));
    }

    /**
     * Adds every bid number whose digit-sum ends in value, each with the current amount and
     * session. It appends to the existing selections rather than replacing them. It refreshes the
     * list and total, then highlights the matching digit button. Nothing is added if the amount is
     * empty or below DialogHelper.minAmount.
     */
    public final void filterByDigit(String value) {
        // The error text quotes both bounds, but only the lower one is checked here; the amount
        // watcher in onCreate holds the upper one.
        if (ListHelper.isEmpty(amountInput) || DialogUtils.parseInt(amountInput) < DialogHelper.minAmount) {
            amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
            return;
        }

        for (int i = 0; i < bidNumbers.size(); i++) {
            // last digit of the sum of the number's three digits
            int firstDigit = Integer.parseInt(""+bidNumbers.get(i).charAt(0));
            int totalSum = firstDigit + Integer.parseInt(""+bidNumbers.get(i).charAt(1));
            int secondDigit = Integer.parseInt(""+bidNumbers.get(i).charAt(2));
            totalSum += secondDigit;
            // Sums reach at most 27, so a two-digit sum keeps its second character: "479" gives
            // 4+7+9=20 and so "0", "128" gives 11 and so "1", while "123" gives 6 directly.
            String lastDigit = totalSum <= 9 ? String.valueOf(totalSum) : ""+String.valueOf(totalSum).charAt(1);
            if (lastDigit.equals(value)) {
                selectedNumbers.add(bidNumbers.get(i));
                ListHelper.addText(amountInput, selectedAmounts);

                // One type is added per match, which keeps selectedTypes as long as
                // selectedNumbers; jodi bets carry an empty type.
                if (gameType.equals("jodi")) {
                    selectedTypes.add("");
                } else {
                    selectedTypes.add(sessionChoice == 0 ? "OPEN" : "CLOSE");
                }
            }
        }

        // The adapter is rebuilt over the same lists after every change rather than notified in
        // place.
        BetsAdapter adapter = new BetsAdapter(selectedNumbers, selectedAmounts, selectedTypes, single_panna_bulk.this);
        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(adapter);

        DialogUtils.setSizeText(selectedNumbers, new StringBuilder(), "", bidNumberView);

        // The loop's local totalSum has gone out of scope, so this resets the field, which then
        // sums every stored amount, old and new; parseInt throws if a stored amount is not
        // numeric.
        totalSum = 0;
        for (int i = 0; i < selectedAmounts.size(); i++) {
            totalSum += Integer.parseInt(selectedAmounts.get(i));
        }

        totalAmountView.setText(totalSum + "");

        int selectedDigit = DEFAULT_INDEX;

        View selectedButton;
        // Maps the value to its button; anything that is not a single digit 0–9 returns before any
        // highlight, after the list and total have already been updated.
        switch (value) {
            case "0":
                selectedDigit = 0;
                break;
            case "1":
                selectedDigit = 1;
                break;
            case "2":
                selectedDigit = 2;
                break;
            case "3":
                selectedDigit = 3;
                break;
            case "4":
                selectedDigit = 4;
                break;
            case "5":
                selectedDigit = 5;
                break;
            case "6":
                selectedDigit = 6;
                break;
            case "7":
                selectedDigit = 7;
                break;
            case "8":
                selectedDigit = 8;
                break;
            case "9":
                selectedDigit = 9;
                break;
            default:
                selectedDigit = -1;  // Set a default value if the selectedDigit doesn't match any case
                break;
        }

        switch (selectedDigit) {
            case 0:
                selectedButton = digitButton0;
                break;
            case 1:
                selectedButton = digitButton1;
                break;
            case 2:
                selectedButton = digitButton2;
                break;
            case 3:
                selectedButton = digitButton3;
                break;
            case 4:
                selectedButton = digitButton4;
                break;
            case 5:
                selectedButton = digitButton5;
                break;
            case 6:
                selectedButton = digitButton6;
                break;
            case 7:
                selectedButton = digitButton7;
                break;
            case 8:
                selectedButton = digitButton8;
                break;
            case 9:
                selectedButton = digitButton9;
                break;
            default:
                return;
        }
        // Only the matched button is restyled; highlights set by earlier calls stay as they are.
        selectedButton.setBackground(getResources().getDrawable(R.drawable.button_low_selected));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Session tracking is paused while the screen is hidden and resumed in onResume.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The balance is refreshed on every return to the screen, before the expired-session check
        // in showPinDialog runs.
        balanceView.setText(DialogHelper.getBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        showPinDialog();
    }
    @Override
    public final void onIndexSelected(int index) {
        ArrayList<String> selectedNumbers=this.selectedNumbers;
        ArrayList<String> selectedAmounts=this.selectedAmounts;
        ArrayList<String> selectedTypes=this.selectedTypes;
        try {
            // When the lists are equal in length, an out-of-range index throws here, before any
            // list shrinks, and the exception is only printed.
            selectedAmounts.remove(index);
            selectedNumbers.remove(index);
            selectedTypes.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BetsAdapter adapter = new BetsAdapter(selectedNumbers, selectedAmounts, selectedTypes, single_panna_bulk.this);
        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        DialogUtils.setSizeText(selectedNumbers, new StringBuilder(), "", bidNumberView);

        totalSum = 0;
        for (int i = 0; i < selectedAmounts.size(); i++) {
            totalSum += Integer.parseInt(selectedAmounts.get(i));
        }
        // Unlike filterByDigit, this writes the total through ListHelper.showNumber.
        ListHelper.showNumber(new StringBuilder(), totalSum, "", totalAmountView);
    }

}
