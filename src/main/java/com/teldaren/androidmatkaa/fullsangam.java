/*
 * Lets the user build a list of sangam bets for one market, review them and submit them. Two
 * autocomplete fields share a fixed list of three-digit suggestions. Typing a value found in the
 * intent's "list" extra moves focus from the first field to the second, then to the amount. Bets
 * are held in three parallel lists that stay index-aligned: removal deletes the same index from
 * each, and both the list adapter and the confirm adapter read them together. Submit checks the
 * wallet against the shown total, opens a confirm dialog and hands the joined lists to
 * BetDialogs.placeBet. Pause and resume drive SessionManager, and a resume may show a session
 * message.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.BetDialogs;
import app.ui.BetsAdapter;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;
import app.ui.SingleBetsConfirmAdapter;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.listeners.ActionClickListener;

import teldaren.online.play.R;


public class fullsangam extends AppCompatActivity implements IndexCallback {
    public TextView bidNumbersView, totalAmountView;
    public latobold addButton, submitButton;
    public EditText amountInput;
    public RecyclerView bidList;
    public AutoCompleteTextView openPanaInput,secondInput;
    /**
     * Running sum of every entry in amounts. onIndexSelected rebuilds it from scratch, and the
     * confirm dialog reads it as this.totalAmount because a local TextView there has the same
     * name.
     */
    public int totalAmount = 0;
    /**
     * Index i of bidNumbers, amounts and types together describe one bet, so any change must touch
     * all three at the same index or rows will pair the wrong number, amount and type.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> amounts = new ArrayList<>();
    public final ArrayList<String> types = new ArrayList<>();
    /**
     * Backs both autocomplete adapters and is filled once in onCreate; filling it again would add
     * every suggestion a second time, because addAll appends.
     */
    public final ArrayList<String> sangamNumbers = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;
    public TextView balanceView;
    /**
     * Replaced in onCreate by the intent's "list" extra. The first two text watchers move focus
     * forward only for values this list contains.
     */
    public ArrayList<String> validNumbers= new ArrayList<>();
    /**
     * Comma-joined snapshots taken when the confirm dialog opens; the dialog's submit sends these
     * two rather than joining bids and types again.
     */
    public String bidsJoined, typesJoined, market;
    public static final int DEFAULT_VALUE =
            0;
    /**
     * Shows a blocking session message when SessionManager.sessionExpired is set. The only special
     * case is is_pin_asked equal to "true" with an empty stored mpin, which shows nothing.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sh = getSharedPreferences("cuevasoft",MODE_PRIVATE);
            String is_pin_asked= sh.getString("is_pin_asked","");
            String mpin= sh.getString("mpin","");

            // Missing keys read as empty strings, so with no is_pin_asked stored the first test
            // fails and the message is shown.
            if (is_pin_asked.equals("true")&&mpin.equals("")){

            }else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view =inflater.inflate(R.layout.session_msg, null);
                TextView close = view.findViewById(R.id.close);
                alert.setView(view);
                // Not cancelable, so the close link is the only way out. It starts MainActivity
                // and then dismisses the dialog.
                alert.setCancelable(false);
                AlertDialog alertDialog = alert.create();
                close.setOnClickListener(view1 -> {
                    Intent intent = new Intent(fullsangam.this, MainActivity.class);
                    startActivity(intent);
                    alertDialog.dismiss();
                });
                // Clears the dialog window's default background so only the inflated layout is
                // drawn.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }

        }
    }
    @Override
    public final void onPause() {

        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        SessionManager.resumeSession();
        // Runs after resumeSession, so the check sees the session flag as resumeSession left it.
        showPinDialog();
    }

    @Override
    public final void onIndexSelected(int index) {
        try {
            amounts.remove(index);
            bidNumbers.remove(index);
            types.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter and layout manager are installed on each call instead of updating the
        // existing adapter.
        BetsAdapter adap = new BetsAdapter(bidNumbers, amounts,types, this);
        bidList.setLayoutManager(new LinearLayoutManager(bidList.getContext()));
        bidList.setAdapter(adap);
        adap.notifyDataSetChanged();
        TextView bidText=bidNumbersView;
        DialogUtils.setSizeText(bidNumbers, new StringBuilder(), "", bidText);
        // Reset before summing; every entry in amounts must parse as an int, or parseInt throws.
        totalAmount = 0;
        for (int i = 0; i < amounts.size(); i++) {
            totalAmount = totalAmount + Integer.parseInt(amounts.get(i));
        }
        StringBuilder bilder = new StringBuilder();
        TextView totalText=totalAmountView;
        ListHelper.showNumber(bilder, totalAmount, "", totalText);
    }
    public TextView  titleView;
    /**
     * Binds the views, loads the suggestion list, wires focus moves between the fields, and sets
     * up the confirm-and-submit flow.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_fullsangam);
        TextView header = findViewById(R.id.firstitle);
        openPanaInput = findViewById(R.id.first);
        header = findViewById(R.id.secondtitle);
        secondInput=findViewById(R.id.second);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        ScrollView scrollView =findViewById(R.id.scrollView);
        bidNumbersView= findViewById(R.id.bid_number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        LinearLayout linearLayout = findViewById(R.id.bottom_bar);
        bidList = findViewById(R.id.recyclerview);
        balanceView = findViewById(R.id.balance);
        titleView= findViewById(R.id.title);

        // Shows today's date as day/month/year, using the default locale. The confirm dialog title
        // uses a dd-MMM-yyyy format instead.
        String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        TextView dd=findViewById(R.id.date);
        dd.setText(todayDate);

        balanceView.setText(DialogHelper.getWalletBalance(this));
        validNumbers= getIntent().getStringArrayListExtra("list");
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        // A canceled result from any activity started through this launcher closes this screen.
        // Other results are ignored.
        resultLauncher = registerForActivityResult(resultContract, result -> {
            if (result.getResultCode() == RESULT_CANCELED)
                finish();
        });

        openPanaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text exactly three characters long and present in validNumbers moves focus.
                // For example, "128" jumps to the second field if the extra listed it, while "12"
                // or an unlisted value leaves focus where it is.
                if (  s!= null && !s.toString().isEmpty() && s.length() == 3) {
                    if (validNumbers.contains(s.toString())) {
                        secondInput.requestFocus();
                    }
                } }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first field: a listed three-character value moves focus on to
                // the amount input.
                if (  s!= null && !s.toString().isEmpty() && s.length() == 3) {
                    if (validNumbers.contains(s.toString())) {
                        amountInput.requestFocus();
                    }
                } }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the field when its whole text is "0" or "-", so an amount cannot start
                // with either; text such as "10" is kept. The setText call fires this watcher
                // again with empty text, and the isEmpty test stops that pass from doing anything.
                if (!s.toString().isEmpty() && (s.toString().equals("0") || s.toString().equals("-"))) {
                    amountInput.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        String type = getString(R.string.sangam);
        SharedPreferences sp = getSharedPreferences("cuevasoft", 0);

        findViewById(R.id.back).setOnClickListener(view -> finish());
        String game = getIntent().getStringExtra("game");
        market=getIntent().getStringExtra("market");
        String market_name = market+" - Sangam Board";

        titleView.setText(market_name);
        // Marquee ellipsizing, the selected state and single-line mode are all needed together for
        // a long market title to scroll.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true); // Initiate scrolling at the start
        titleView.setSingleLine(true);
        // Local alias of the field, so the addAll below fills the list that both adapters show.
        ArrayList<String> sangamNumbers = this.sangamNumbers;

        // Fixed suggestion values are collected in a local list first and then copied into
        // sangamNumbers in one step.
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add("100");
        numbers.add("119");
        numbers.add("155");
        numbers.add("227");
        numbers.add("335");
        ListHelper.addFour(numbers,"344","399","588","669");
        ListHelper.addFour(numbers,"128","137","146","236");
        ListHelper.addFour(numbers,"245","290","380","470");
        ListHelper.addFour(numbers,"489","560","678","579");
        ListHelper.addFour(numbers,"200","110","228","255");
        ListHelper.addFour(numbers,"336","499","660","688");
        ListHelper.addFour(numbers,"778","129","138","147");
        ListHelper.addFour(numbers,"156","237","246","345");
        ListHelper.addFour(numbers,"390","480","570","679");
        ListHelper.addFour(numbers,"589","300","166","229");
        ListHelper.addFour(numbers,"337","355","445","599");
        ListHelper.addFour(numbers,"779","788","120","139");
        ListHelper.addFour(numbers,"148","157","238","247");
        ListHelper.addFour(numbers,"256","346","490","580");
        ListHelper.addFour(numbers,"670","689","400","112");
        ListHelper.addFour(numbers,"220","266","338","446");
        ListHelper.addFour(numbers,"455","699","770","130");
        ListHelper.addFour(numbers,"149","158","167","239");
        ListHelper.addFour(numbers,"248","257","347","356");
        ListHelper.addFour(numbers,"590","680","789","500");
        ListHelper.addFour(numbers,"113","122","177","339");
        ListHelper.addFour(numbers,"366","447","799","889");
        ListHelper.addFour(numbers,"140","159","168","230");
        ListHelper.addFour(numbers,"249","258","267","348");
        ListHelper.addFour(numbers,"357","456","690","780");
        ListHelper.addFour(numbers,"600","114","277","330");
        ListHelper.addFour(numbers,"448","466","556","880");
        ListHelper.addFour(numbers,"899","123","150","169");
        ListHelper.addFour(numbers,"178","240","259","268");
        ListHelper.addFour(numbers,"349","358","457","367");
        ListHelper.addFour(numbers,"790","700","115","133");
        ListHelper.addFour(numbers,"188","223","377","449");
        ListHelper.addFour(numbers,"557","566","124","160");
        ListHelper.addFour(numbers,"179","250","269","278");
        ListHelper.addFour(numbers,"340","359","368","458");
        ListHelper.addFour(numbers,"467","890","800","116");
        ListHelper.addFour(numbers,"224","233","288","440");
        ListHelper.addFour(numbers,"477","558","990","125");
        ListHelper.addFour(numbers,"134","170","189","260");
        ListHelper.addFour(numbers,"279","350","369","378");
        ListHelper.addFour(numbers,"459","567","468","900");
        ListHelper.addFour(numbers,"117","144","199","225");
        ListHelper.addFour(numbers,"388","559","577","667");
        ListHelper.addFour(numbers,"126","135","180","234");
        ListHelper.addFour(numbers,"270","289","360","379");
        ListHelper.addFour(numbers,"450","469","478","568");
        ListHelper.addFour(numbers,"550","668","244","299");
        ListHelper.addFour(numbers,"226","488","677","118");
        ListHelper.addFour(numbers,"334","127","136","145");
        ListHelper.addFour(numbers,"190","235","280","370");
        ListHelper.addFour(numbers,"479","460","569","389");
        numbers.add("578");

        // Each input gets its own adapter over the same list, so typing in one field filters only
        // that field's dropdown.
        sangamNumbers.addAll(numbers);
        // Create an ArrayAdapter using the sangamNumbers list
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3,sangamNumbers);
        // Set the adapter for the AutoCompleteTextView
        openPanaInput.setAdapter(adapter);
      // Create an ArrayAdapter using the sangamNumbers list
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.simple_list_item_3,sangamNumbers);
        // Set the adapter for the AutoCompleteTextView
        secondInput.setAdapter(adapter1);
        addButton.setOnClickListener(new ActionClickListener(17, this));
          submitButton.setOnClickListener(view -> {
            // With an empty bet list the flow stops here with a toast; nothing is joined, shown or
            // sent.
            if (bidNumbers.size() == 0) {
                Toast.makeText(this, "Please select A valid number", Toast.LENGTH_SHORT).show();
            } else {
                // The balance check parses the total as displayed in totalAmountView, not the
                // totalAmount field, so that text must be a plain integer.
                if (DialogHelper.hasSufficientBalance(this,Integer.parseInt(totalAmountView.getText().toString()))) {
               bidsJoined = "";
                 typesJoined = "";
                String amountsJoined = "";

                    // Each list is flattened to one comma-separated string in list order; for
                    // example, two bids "A" and "B" become "A,B".
                    bidsJoined = TextUtils.join(",", bidNumbers);
                    amountsJoined = TextUtils.join(",", amounts);
                    typesJoined = TextUtils.join(",", types);

                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
                LayoutInflater inflater5 = LayoutInflater.from(this);
                View dialogView2 = inflater5.inflate(R.layout.bet_confirm, null);
                builder5.setView(dialogView2);
                builder5.setCancelable(true);
                AlertDialog dialog = builder5.create();
                TextView title=dialogView2.findViewById(R.id.title);
                RecyclerView recycler=dialogView2.findViewById(R.id.recycler);
                TextView totalBid=dialogView2.findViewById(R.id.total_bid);
                // This TextView shadows the int field, which is why the lines below read the sum
                // as this.totalAmount.
                TextView totalAmount=dialogView2.findViewById(R.id.total_amount);
                TextView cancel=dialogView2.findViewById(R.id.cancel);
                TextView submit=dialogView2.findViewById(R.id.submit);
                TextView beforededuct=dialogView2.findViewById(R.id.before_deduction);
                TextView afterdeduction=dialogView2.findViewById(R.id.after_deduction);
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String formattedDate = df.format(c);

                title.setText(market + " - " + formattedDate);
                totalBid.setText(bidNumbers.size() + "");
                totalAmount.setText(this.totalAmount + "");
                beforededuct.setText(DialogHelper.getWalletBalance(this));
                // The wallet balance before the bet and the balance after subtracting
                // this.totalAmount are both worked out by DialogHelper.
                afterdeduction.setText(DialogHelper.getBalanceAfter(this, this.totalAmount));

                SingleBetsConfirmAdapter adapter2 = new SingleBetsConfirmAdapter(bidNumbers, amounts,types);
                recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                recycler.setAdapter(adapter2);
                // Dismisses the dialog first, then sends the bids and types captured when the
                // dialog opened; amounts are joined again at this moment.
                submit.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    BetDialogs.placeBet(this, bidsJoined, TextUtils.join(",", amounts), typesJoined, "", market, "");

                });
                cancel.setOnClickListener(view1 -> dialog.dismiss());
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                } else{
                    AlertDialog.Builder promptBuilder1 = new AlertDialog.Builder(fullsangam.this);
                    LayoutInflater promptinflater1 = LayoutInflater.from(fullsangam.this);
                    View promptView1 = promptinflater1.inflate(R.layout.msg_dialog_error, null);
                    TextView close = promptView1.findViewById(R.id.close);
                    TextView msg = promptView1.findViewById(R.id.msg);
                    AlertDialog alertDialog = DialogUtils.createDialog(promptBuilder1,promptView1,false);
                    close.setOnClickListener(v -> {
                            alertDialog.dismiss();
                    });
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();
                }
            }
        });
    }

}
