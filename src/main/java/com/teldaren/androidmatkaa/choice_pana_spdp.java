/*
 * Builds a list of three-digit bets for one market and game. onCreate reads the game, market,
 * open_av and timing extras, wires the inputs, and fills fixed lists of triple, single and double
 * pana numbers. Adding, submitting and the open/close buttons go to listener objects that receive
 * this activity, so they can reach its public fields. Bets live in three parallel lists, numbers,
 * amounts and labels. onIndexSelected removes one entry from each and rebuilds the view and the
 * total. onResume refreshes the wallet balance and the session, and onPause pauses the session.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import app.listeners.ClickListener;

import app.ui.ActionClickListener2;
import app.ui.BackClickListener;
import app.ui.BetsAdapter;
import app.ui.DialogClickListener;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;


import app.ui.ActionResponseHandler;

import teldaren.online.play.R;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class choice_pana_spdp extends AppCompatActivity implements IndexCallback {
    public Spinner spinner1;

    public EditText number, number2, number3, amount;
    public latobold add;
    public RecyclerView betList;
    public TextView totalamount;

    /**
     * Overwritten from the open_av extra: "1" offers both OPEN and CLOSE in the spinner, and "0"
     * forces the close session.
     */
    public String openAvailable = "0";
    public latobold submit;
    public TextView openGame, closeGame, bidNumber;
    public TextView titleTextView;
    public TextView balance;
    public CheckBox check;
    public CheckBox check1;
    public CheckBox leftDigit;

    /**
     * Stays empty unless the intent carries a timing extra, whose presence also hides the spinner.
     */
    public String timing = "";

    /**
     * Sum of the amounts list as integers, recomputed from scratch in onIndexSelected rather than
     * adjusted.
     */
    public int totalamounts = 0;

    public String selectedNumber, selectedDigit;

    public String game, market;

    public ActivityResultLauncher<Intent> launcher;

    /**
     * numbers, amounts and labels are parallel: entry i of each describes one bet. Every add or
     * removal must touch all three at the same index.
     */
    public final ArrayList<String> numbers = new ArrayList<>();
    public final ArrayList<String> amounts = new ArrayList<>();
    public final ArrayList<String> labels = new ArrayList<>();

    /**
     * 0 means OPEN and 1 means CLOSE, as set by the spinner listener. It starts at 0, and onCreate
     * switches it to 1 when open_av is "0".
     */
    public int selectedGameType = 0;

    /**
     * The three pana lists are filled once in onCreate: triple holds 10 numbers, single 120 and
     * double 90.
     */
    public ArrayList<String> tripleNumbers = new ArrayList<>();
    public ArrayList<String> singlePanaNumbers = new ArrayList<>();
    public ArrayList<String> doublePanaNumbers = new ArrayList<>();

    /**
     * Nothing shows unless SessionManager.sessionExpired is set. Missing preference keys read as
     * empty, so the dialog is skipped only when is_pin_asked is "true" and mpin is empty.
     */
    public final void showSessionDialog() {
        if (!SessionManager.sessionExpired)
            return;


        SharedPreferences pref = getSharedPreferences("cuevasoft", 0);


        if (pref.getString("is_pin_asked", "").equals("true")) {
            if (pref.getString("mpin", "").equals(""))
                return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.session_msg, null);
        TextView close = (TextView) dialogView.findViewById(R.id.close);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so a back press or a tap outside leaves it on screen.
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        close.setOnClickListener(new DialogClickListener(this, 8, alertDialog));
        // A transparent window leaves only the inflated layout's shape visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The balance text is refreshed from DialogHelper.getWalletBalance on every resume, not
        // only at creation.
        balance.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        // Here SessionManager.resumeSession() runs before the timeout check.
        showSessionDialog();
    }

    /**
     * Called with the position of a bet to delete. An index outside the lists makes the first
     * remove throw, which is caught and printed. Then nothing is removed, and the view is rebuilt
     * unchanged.
     */
    @Override
    public final void onIndexSelected(int index) {
        try {
            // amounts goes first, so if its remove throws, numbers and labels are never touched
            // and the three lists stay aligned.
            amounts.remove(index);
            numbers.remove(index);
            labels.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh adapter is built on the current lists instead of notifying the old one. A
        // one-column grid lays the bets out as a single vertical list.
        BetsAdapter betsAdapter = new BetsAdapter(numbers, amounts, labels, this);
        betList.setLayoutManager(new GridLayoutManager(this, 1));
        betList.setAdapter(betsAdapter);
        betsAdapter.notifyDataSetChanged();
        // Shows the list's default string form, for example "[128, 550]" after two bets.
        bidNumber.setText(numbers + "");
        totalamounts = 0;
        // The total is rebuilt from every remaining amount: with "10" and "25" left it becomes 35.
        // An empty list gives 0, and every entry must parse as an int.
        for (int i = 0; i < amounts.size(); i++) {
            totalamounts += Integer.parseInt(amounts.get(i));
        }
        totalamount.setText(totalamounts + "");
    }

    /**
     * Reads views and extras, fills the pana lists, and only then sets up the title, the spinner
     * and the button listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pana_spdp);
        ImageView back = findViewById(R.id.back);
        spinner1 = findViewById(R.id.type);
        number = findViewById(R.id.number);
        number2 = findViewById(R.id.number2);
        number3 = findViewById(R.id.number3);
        amount = findViewById(R.id.amount);
        add = findViewById(R.id.add);
        betList = findViewById(R.id.recyclerview);
        totalamount = findViewById(R.id.totalamount);
        submit = findViewById(R.id.submit);
        titleTextView = findViewById(R.id.title);
        balance = findViewById(R.id.balance);
        TextView title = findViewById(R.id.title);
        openGame = findViewById(R.id.open_game);
        closeGame = findViewById(R.id.close_game);
        bidNumber = findViewById(R.id.bid_number);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);

        check = findViewById(R.id.sp);
        check1 = findViewById(R.id.dp);
        leftDigit = findViewById(R.id.tp);
        TextView date = findViewById(R.id.date);
        // Today's date in day/month/year order with zero padding, using the device's default time
        // zone and locale.
        date.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));

        back.setOnClickListener(new BackClickListener(this));

        // Replaces the "0" default with the extra exactly as given.
        openAvailable = getIntent().getStringExtra("open_av");


        String name = getString(R.string.bet);

        if (getIntent().hasExtra("timing")) {
            timing = getIntent().getStringExtra("timing");
        }


        // Clears the field when its whole text is a lone "0" or "-". The setText call fires the
        // watcher again with empty text, which the isEmpty check passes over. Only the full text
        // is compared, so "10" stays while a first typed 0 is wiped.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (s.toString().equals("0")) {
                        amount.setText("");
                    }

                    if (s.toString().equals("-")) {
                        amount.setText("");
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });

        SharedPreferences pref = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        game = getIntent().getStringExtra("game");
        // Logs the game name at error level, using it as both the tag and the message.
        Log.e(game, game);
        market = getIntent().getStringExtra("market");
        ArrayList<String> numberList = getIntent().getStringArrayListExtra("list");

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered during onCreate, as result launchers must be registered before the activity
        // is started.
        launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 19));

        // Ten triples, each a digit repeated three times, in ascending order.
        tripleNumbers.add("000");
        tripleNumbers.add("111");
        tripleNumbers.add("222");
        tripleNumbers.add("333");
        tripleNumbers.add("444");
        tripleNumbers.add("555");
        tripleNumbers.add("666");
        tripleNumbers.add("777");
        tripleNumbers.add("888");
        tripleNumbers.add("999");

        // Ninety double pana numbers, each with exactly two equal digits, in ten groups of nine.
        // Each group shares the last digit of its digit sum, running 1 to 9 and then 0. In this
        // first group, 100, 119 and 399 sum to 1, 11 and 21.
        doublePanaNumbers.add("100");
        doublePanaNumbers.add("119");
        doublePanaNumbers.add("155");
        doublePanaNumbers.add("227");
        doublePanaNumbers.add("335");
        doublePanaNumbers.add("344");
        doublePanaNumbers.add("399");
        doublePanaNumbers.add("588");
        doublePanaNumbers.add("669");

        doublePanaNumbers.add("200");
        doublePanaNumbers.add("110");
        doublePanaNumbers.add("228");
        doublePanaNumbers.add("255");
        doublePanaNumbers.add("336");
        doublePanaNumbers.add("499");
        doublePanaNumbers.add("660");
        doublePanaNumbers.add("688");
        doublePanaNumbers.add("778");

        doublePanaNumbers.add("300");
        doublePanaNumbers.add("166");
        doublePanaNumbers.add("229");
        doublePanaNumbers.add("337");
        doublePanaNumbers.add("355");
        doublePanaNumbers.add("445");
        doublePanaNumbers.add("599");
        doublePanaNumbers.add("779");
        doublePanaNumbers.add("788");

        doublePanaNumbers.add("400");
        doublePanaNumbers.add("112");
        doublePanaNumbers.add("220");
        doublePanaNumbers.add("266");
        doublePanaNumbers.add("338");
        doublePanaNumbers.add("446");
        doublePanaNumbers.add("455");
        doublePanaNumbers.add("699");
        doublePanaNumbers.add("770");

        doublePanaNumbers.add("500");
        doublePanaNumbers.add("113");
        doublePanaNumbers.add("122");
        doublePanaNumbers.add("177");
        doublePanaNumbers.add("339");
        doublePanaNumbers.add("366");
        doublePanaNumbers.add("447");
        doublePanaNumbers.add("799");
        doublePanaNumbers.add("889");

        doublePanaNumbers.add("600");
        doublePanaNumbers.add("114");
        doublePanaNumbers.add("277");
        doublePanaNumbers.add("330");
        doublePanaNumbers.add("448");
        doublePanaNumbers.add("466");
        doublePanaNumbers.add("556");
        doublePanaNumbers.add("880");
        doublePanaNumbers.add("899");

        doublePanaNumbers.add("700");
        doublePanaNumbers.add("115");
        doublePanaNumbers.add("133");
        doublePanaNumbers.add("188");
        doublePanaNumbers.add("223");
        doublePanaNumbers.add("377");
        doublePanaNumbers.add("449");
        doublePanaNumbers.add("557");
        doublePanaNumbers.add("566");

        doublePanaNumbers.add("800");
        doublePanaNumbers.add("116");
        doublePanaNumbers.add("224");
        doublePanaNumbers.add("233");
        doublePanaNumbers.add("288");
        doublePanaNumbers.add("440");
        doublePanaNumbers.add("477");
        doublePanaNumbers.add("558");
        doublePanaNumbers.add("990");

        doublePanaNumbers.add("900");
        doublePanaNumbers.add("117");
        doublePanaNumbers.add("144");
        doublePanaNumbers.add("199");
        doublePanaNumbers.add("225");
        doublePanaNumbers.add("388");
        doublePanaNumbers.add("559");
        doublePanaNumbers.add("577");
        doublePanaNumbers.add("667");

        // Final group: every digit sum ends in 0, for example 550 gives 10 and 668 gives 20.
        doublePanaNumbers.add("550");
        doublePanaNumbers.add("668");
        doublePanaNumbers.add("244");
        doublePanaNumbers.add("299");
        doublePanaNumbers.add("226");
        doublePanaNumbers.add("488");
        doublePanaNumbers.add("677");
        doublePanaNumbers.add("118");
        doublePanaNumbers.add("334");

        // One hundred twenty single pana numbers, each with three different digits. Read in runs
        // of twelve, each run shares the last digit of its digit sum, again 1 to 9 then 0. The
        // first run, 128 to 579, sums to 11 or 21. The blank-line blocks of nine do not line up
        // with these runs.
        singlePanaNumbers.add("128");
        singlePanaNumbers.add("137");
        singlePanaNumbers.add("146");
        singlePanaNumbers.add("236");
        singlePanaNumbers.add("245");
        singlePanaNumbers.add("290");
        singlePanaNumbers.add("380");
        singlePanaNumbers.add("470");
        singlePanaNumbers.add("489");

        singlePanaNumbers.add("560");
        singlePanaNumbers.add("678");
        singlePanaNumbers.add("579");
        singlePanaNumbers.add("589");
        singlePanaNumbers.add("129");
        singlePanaNumbers.add("138");
        singlePanaNumbers.add("147");
        singlePanaNumbers.add("156");
        singlePanaNumbers.add("237");

        singlePanaNumbers.add("246");
        singlePanaNumbers.add("345");
        singlePanaNumbers.add("390");
        singlePanaNumbers.add("480");
        singlePanaNumbers.add("570");
        singlePanaNumbers.add("679");
        singlePanaNumbers.add("120");
        singlePanaNumbers.add("139");
        singlePanaNumbers.add("148");

        singlePanaNumbers.add("157");
        singlePanaNumbers.add("238");
        singlePanaNumbers.add("247");
        singlePanaNumbers.add("256");
        singlePanaNumbers.add("346");
        singlePanaNumbers.add("490");
        singlePanaNumbers.add("580");
        singlePanaNumbers.add("670");
        singlePanaNumbers.add("689");

        singlePanaNumbers.add("130");
        singlePanaNumbers.add("149");
        singlePanaNumbers.add("158");
        singlePanaNumbers.add("167");
        singlePanaNumbers.add("239");
        singlePanaNumbers.add("248");
        singlePanaNumbers.add("257");
        singlePanaNumbers.add("347");
        singlePanaNumbers.add("356");

        singlePanaNumbers.add("590");
        singlePanaNumbers.add("680");
        singlePanaNumbers.add("789");
        singlePanaNumbers.add("140");
        singlePanaNumbers.add("159");
        singlePanaNumbers.add("168");
        singlePanaNumbers.add("230");
        singlePanaNumbers.add("249");
        singlePanaNumbers.add("258");

        singlePanaNumbers.add("267");
        singlePanaNumbers.add("348");
        singlePanaNumbers.add("357");
        singlePanaNumbers.add("456");
        singlePanaNumbers.add("690");
        singlePanaNumbers.add("780");
        singlePanaNumbers.add("123");
        singlePanaNumbers.add("150");
        singlePanaNumbers.add("169");

        singlePanaNumbers.add("178");
        singlePanaNumbers.add("240");
        singlePanaNumbers.add("259");
        singlePanaNumbers.add("268");
        singlePanaNumbers.add("349");
        singlePanaNumbers.add("358");
        singlePanaNumbers.add("457");
        singlePanaNumbers.add("367");
        singlePanaNumbers.add("790");

        singlePanaNumbers.add("124");
        singlePanaNumbers.add("160");
        singlePanaNumbers.add("179");
        singlePanaNumbers.add("250");
        singlePanaNumbers.add("269");
        singlePanaNumbers.add("278");
        singlePanaNumbers.add("340");
        singlePanaNumbers.add("359");
        singlePanaNumbers.add("368");

        singlePanaNumbers.add("458");
        singlePanaNumbers.add("467");
        singlePanaNumbers.add("890");
        singlePanaNumbers.add("125");
        singlePanaNumbers.add("134");
        singlePanaNumbers.add("170");
        singlePanaNumbers.add("189");
        singlePanaNumbers.add("260");
        singlePanaNumbers.add("279");

        singlePanaNumbers.add("350");
        singlePanaNumbers.add("369");
        singlePanaNumbers.add("378");
        singlePanaNumbers.add("459");
        singlePanaNumbers.add("567");
        singlePanaNumbers.add("468");
        singlePanaNumbers.add("126");

        // The run from 126 to 568 has digit sums ending in 9, for example 126 gives 9 and 568
        // gives 19.
        singlePanaNumbers.add("135");
        singlePanaNumbers.add("180");
        singlePanaNumbers.add("234");
        singlePanaNumbers.add("270");
        singlePanaNumbers.add("289");
        singlePanaNumbers.add("360");
        singlePanaNumbers.add("379");
        singlePanaNumbers.add("450");
        singlePanaNumbers.add("469");
        singlePanaNumbers.add("478");
        singlePanaNumbers.add("568");

        // The last run, 127 to 578, has digit sums ending in 0, for example 127 gives 10 and 578
        // gives 20.
        singlePanaNumbers.add("127");
        singlePanaNumbers.add("136");
        singlePanaNumbers.add("145");
        singlePanaNumbers.add("190");
        singlePanaNumbers.add("235");
        singlePanaNumbers.add("280");
        singlePanaNumbers.add("370");
        singlePanaNumbers.add("479");
        singlePanaNumbers.add("460");

        singlePanaNumbers.add("569");
        singlePanaNumbers.add("389");
        singlePanaNumbers.add("578");

        // The title joins the market with underscores removed and the game, both upper-cased:
        // market "day_one" with game "jodi" reads "DAYONE, JODI". Marquee scrolling needs the view
        // selected and on a single line, which the next calls set.
        titleTextView.setText(market.replace("_","").toUpperCase(Locale.ROOT)+", "+game.toUpperCase(Locale.ROOT));
        titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTextView.setSelected(true);
        titleTextView.setSingleLine(true);

        // Jodi games, and any intent carrying a timing extra, hide the session spinner.
        if (game.equals("jodi")||getIntent().hasExtra("timing")) {
            spinner1.setVisibility(View.GONE);
        } else {
            ArrayList<String> spn = new ArrayList<>();
            // OPEN is offered only when open_av is "1". CLOSE is always listed, so with open_av
            // "0" the spinner holds one item.
            if (openAvailable.equals("1")) {
                spn.add("OPEN");
            }
            spn.add("CLOSE");
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, spn);

            spinner1.setAdapter(spinnerArrayAdapter);

            // With no open session the screen starts on CLOSE. selectedGameType becomes 1, the
            // close button gets the highlighted style, and the open button turns grey.
            if (openAvailable.equals("0")) {
                selectedGameType = 1;
                closeGame.setTextColor(getResources().getColor(R.color.accent));
                closeGame.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGame.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGame.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }
        }

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen text back to the 0/1 code, so any item other than "OPEN" counts
                // as CLOSE.
                selectedGameType = spinner1.getSelectedItem().toString().equals("OPEN") ? 0 : 1;
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        openGame.setOnClickListener(new ClickListener(15, this));
        closeGame.setOnClickListener(new ActionClickListener(15, this));


        // Adding and submitting are handled by listener objects handed this activity, whose public
        // fields hold the inputs, bet lists and totals.
        add.setOnClickListener(new ActionClickListener(13, this));
        submit.setOnClickListener(new ActionClickListener2(this, 13));

    }
}
