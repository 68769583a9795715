/*
 * Builds a betting screen for one market where the user pairs an Ank digit with a Pana number,
 * keeps the bets in three parallel lists, and confirms them in a dialog. onCreate binds the views
 * and fills the digit list and the fixed three-digit list. It uses the intent's "type" extra to
 * decide which input takes which list, which length cap applies and which focus watcher applies;
 * the spinner can later swap the adapters and titles. onIndexSelected removes one bet by position
 * from all three lists and recomputes the count and total labels, and the submit button reads that
 * total back. The lifecycle methods pause and resume SessionManager, and each resume decides
 * whether the expired-session dialog appears.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import app.listeners.BackClickListener;

import app.ui.DialogConfirmListener;
import app.ui.BetsAdapter;
import app.ui.DialogDismissListener;
import app.ui.DialogClickListener2;
import app.ui.DialogDismissListener3;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;
import app.ui.SingleBetsConfirmAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

public class halfsangam extends AppCompatActivity implements IndexCallback {
    /**
     * Null until a submit click passes both checks; from then on it holds the comma-joined
     * bidNumbers, for example ["12","34"] becomes "12,34", rebuilt on each such click.
     */
    public String selectedNumbersCsv;
    public String selectedOptionsCsv;
    /**
     * bidNumbers, bidAmounts and bidOptions are parallel: entry i of each describes the same bet,
     * so any removal must hit all three at the same index, as onIndexSelected does.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidOptions = new ArrayList<>();
    public EditText amountInput;
    public RecyclerView recyclerView;
    public AutoCompleteTextView firstInput;
    public AutoCompleteTextView secondInput;
    public TextView firstTitle;
    public TextView secondTitle;
    /**
     * Sum of bidAmounts as recomputed in onIndexSelected; the confirm dialog shows it as the total
     * and passes it to DialogHelper for the after-deduction balance.
     */
    public int totalBid = 0;
    public TextView titleView;
    public TextView bidNumberView;
    public latobold addButton;
    public TextView totalAmountView;
    /**
     * Replaced in onCreate by the intent's "list" extra; a three-character entry only moves focus
     * onward when its text is contained here.
     */
    public ArrayList<String> validNumbers = new ArrayList<>();
    public latobold submitButton;
    public String marketName;

    public ActivityResultLauncher<Intent>  resultLauncher;

    public Spinner typeSpinner;
    /**
     * Holds the two spinner labels; spinner position 0 and 1 map to them in the order they are
     * added in onCreate.
     */
    public final ArrayList<String> typeLabels = new ArrayList<>();
    /**
     * Filled once in onCreate with "0" through "9"; every adapter for the one-character field
     * reads from this list.
     */
    public final  ArrayList<String> singleDigits = new ArrayList<>();
    /**
     * Filled once in onCreate from the fixed three-digit list; every adapter for the
     * three-character field reads from this list.
     */
    public final ArrayList<String> panaNumbers = new ArrayList<>();

    @Override
    public final void onStart() {
        // Session tracking resumes when the screen becomes visible and pauses in onStop, so the
        // two calls stay paired with visibility.
        super.onStart();
        SessionManager.resumeSession();
    }

    @Override
    public final void onStop() {
        super.onStop();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onStart, so resumeSession has already been called when the expired
        // flag is checked here.
        showPinPromptIfNeeded();
    }

    /**
     * Shows the session message only when SessionManager.sessionExpired is set; it also returns
     * without a dialog when the "is_pin_asked" preference is "true" while "mpin" is empty or
     * absent.
     */
    public final void showPinPromptIfNeeded() {
        if (!SessionManager.sessionExpired) return;

        // The "" defaults make a missing key compare like an empty value, so neither check below
        // ever sees null.
        SharedPreferences sharedPrefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // No session message while a PIN was asked for but none has been set
        if (sharedPrefs.getString("is_pin_asked", "").equals("true") && sharedPrefs.getString("mpin", "").equals("")) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.session_msg, null);

        TextView btnClose = dialogView.findViewById(R.id.close);

        AlertDialog alertDialog = DialogUtils.createDialog(builder, dialogView, false);

        // The close button gets a DialogConfirmListener built with this activity, the dialog and
        // the code 11.
        btnClose.setOnClickListener(new DialogConfirmListener(this, alertDialog, 11));

        // A transparent window background leaves the inflated session_msg layout to supply the
        // dialog's visible shape.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    /**
     * Drops the bet at the given position from all three parallel lists, then rebuilds the list
     * view, the bet count label and the total label from what remains.
     */
    @Override
    public final void onIndexSelected(int position) {
        final ArrayList<String> bidNumbers = this.bidNumbers;
        final ArrayList<String> bidAmounts = this.bidAmounts;
        // If position is out of range for bidAmounts, the first remove throws before any list
        // changes and the exception is only logged; the views below are still rebuilt from the
        // lists as they stand.
        try {
            bidAmounts.remove(position);
            bidNumbers.remove(position);
            bidOptions.remove(position);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // A fresh BetsAdapter is built over the same list objects and handed this activity, which
        // is an IndexCallback, then set on a one-column recycler.
        RecyclerView.Adapter<BetsAdapter.BetViewHolder> adapter  = new BetsAdapter(bidNumbers,bidAmounts,bidOptions,this);
        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The bet count label is refreshed from the updated bidNumbers.
        DialogUtils.setSizeText(bidNumbers,new StringBuilder(),"",bidNumberView);
        // The total is summed again from scratch rather than adjusted. For example, amounts
        // ["10","25"] left after a removal give 0+10+25 = 35. Each amount must parse as an int,
        // since parseInt sits outside the try above.
        int bid_total = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            bid_total += Integer.parseInt(bidAmounts.get(i));
        }
        // totalBid and the label must agree: the balance check on submit reads totalAmountView's
        // text, while the confirm dialog uses totalBid.
        totalBid = bid_total;
        ListHelper.showNumber(new StringBuilder(),bid_total,"",totalAmountView);
    }

    /**
     * Sets up the whole screen in one pass: binds the views, shows the balance and title,
     * registers the result launcher, fills the lists, and attaches the watchers and click
     * listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halfsangam);

        typeSpinner = findViewById(R.id.type);
        submitButton = findViewById(R.id.submit);
        firstInput = findViewById(R.id.first);
        secondInput = findViewById(R.id.second);
        firstTitle = findViewById(R.id.firstitle);
        secondTitle = findViewById(R.id.secondtitle);
        totalAmountView = findViewById(R.id.totalamount);
        bidNumberView = findViewById(R.id.bid_number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        LinearLayout bottomLayout = findViewById(R.id.bottom_bar);
        recyclerView = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.title);

        TextView balanceView = findViewById(R.id.balance);
        balanceView.setText(DialogHelper.getWalletBalance(this));

        // Overwrites the empty initial list with the intent's "list" extra; the three-character
        // focus checks later test membership here.
        validNumbers = getIntent().getStringArrayListExtra("list");
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs in onCreate; ActionResponseHandler gets this activity and the code 22.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(this, 22));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        String bid_text = getString(R.string.bet);

        SharedPreferences sharedPrefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        String gameTitle = getIntent().getStringExtra("game");
        String marketName = getIntent().getStringExtra("market");
        this.marketName = marketName;
        // The title is the market name plus a fixed suffix; for example, "Day" gives "Day - Half
        // Sangam Board".
        titleView.setText(marketName + " - " + "Half Sangam Board");
        // A marquee only scrolls on a single-line TextView that is selected, hence the two calls
        // that follow.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the field when its whole text is exactly "0" or "-", so typing cannot
                // begin with a zero or a minus sign; "10" passes because the whole text is
                // compared, not the first character.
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

        // The local name refers to the same list object as the field, so the adds below fill the
        // field that the adapters and listeners use.
        final ArrayList<String> singleDigits = this.singleDigits;
        singleDigits.add("0");
        singleDigits.add("1");
        singleDigits.add("2");
        singleDigits.add("3");
        singleDigits.add("4");
        singleDigits.add("5");
        singleDigits.add("6");
        singleDigits.add("7");
        singleDigits.add("8");
        singleDigits.add("9");
        final ArrayList<String> panaNumbers = this.panaNumbers;

        // The fixed three-digit entries go into tempList and are appended to panaNumbers in one
        // addAll; the adapters receive them in this order.
        ArrayList<String> tempList = new ArrayList<String>();
        tempList.add("100");
        tempList.add("119");
        tempList.add("155");
        tempList.add("227");
        tempList.add("335");
        tempList.add("344");
        tempList.add("399");
        tempList.add("588");
        tempList.add("669");
        tempList.add("128");
        tempList.add("137");
        tempList.add("146");
        tempList.add("236");
        tempList.add("245");
        tempList.add("290");
        tempList.add("380");
        tempList.add("470");
        tempList.add("489");
        tempList.add("560");
        tempList.add("678");
        tempList.add("579");
        tempList.add("200");
        tempList.add("110");
        tempList.add("228");
        tempList.add("255");
        tempList.add("336");
        tempList.add("499");
        tempList.add("660");
        tempList.add("688");
        tempList.add("778");
        tempList.add("129");
        tempList.add("138");
        tempList.add("147");
        tempList.add("156");
        tempList.add("237");
        tempList.add("246");
        tempList.add("345");
        tempList.add("390");
        tempList.add("480");
        tempList.add("570");
        tempList.add("679");
        tempList.add("589");
        tempList.add("300");
        tempList.add("166");
        tempList.add("229");
        tempList.add("337");
        tempList.add("355");
        tempList.add("445");
        tempList.add("599");
        tempList.add("779");
        tempList.add("788");
        tempList.add("120");
        tempList.add("139");
        tempList.add("148");
        tempList.add("157");
        tempList.add("238");
        tempList.add("247");
        tempList.add("256");
        tempList.add("346");
        tempList.add("490");
        tempList.add("580");
        tempList.add("670");
        tempList.add("689");
        tempList.add("400");
        tempList.add("112");
        tempList.add("220");
        tempList.add("266");
        tempList.add("338");
        tempList.add("446");
        tempList.add("455");
        tempList.add("699");
        tempList.add("770");
        tempList.add("130");
        tempList.add("149");
        tempList.add("158");
        tempList.add("167");
        tempList.add("239");
        tempList.add("248");
        tempList.add("257");
        tempList.add("347");
        tempList.add("356");
        tempList.add("590");
        tempList.add("680");
        tempList.add("789");
        tempList.add("500");
        tempList.add("113");
        tempList.add("122");
        tempList.add("177");
        tempList.add("339");
        tempList.add("366");
        tempList.add("447");
        tempList.add("799");
        tempList.add("889");
        tempList.add("140");
        tempList.add("159");
        tempList.add("168");
        tempList.add("230");
        tempList.add("249");
        tempList.add("258");
        tempList.add("267");
        tempList.add("348");
        tempList.add("357");
        tempList.add("456");
        tempList.add("690");
        tempList.add("780");
        tempList.add("600");
        tempList.add("114");
        tempList.add("277");
        tempList.add("330");
        tempList.add("448");
        tempList.add("466");
        tempList.add("556");
        tempList.add("880");
        tempList.add("899");
        tempList.add("123");
        tempList.add("150");
        tempList.add("169");
        tempList.add("178");
        tempList.add("240");
        tempList.add("259");
        tempList.add("268");
        tempList.add("349");
        tempList.add("358");
        tempList.add("457");
        tempList.add("367");
        tempList.add("790");
        tempList.add("700");
        tempList.add("115");
        tempList.add("133");
        tempList.add("188");
        tempList.add("223");
        tempList.add("377");
        tempList.add("449");
        tempList.add("557");
        tempList.add("566");
        tempList.add("124");
        tempList.add("160");
        tempList.add("179");
        tempList.add("250");
        tempList.add("269");
        tempList.add("278");
        tempList.add("340");
        tempList.add("359");
        tempList.add("368");
        tempList.add("458");
        tempList.add("467");
        tempList.add("890");
        tempList.add("800");
        tempList.add("116");
        tempList.add("224");
        tempList.add("233");
        tempList.add("288");
        tempList.add("440");
        tempList.add("477");
        tempList.add("558");
        tempList.add("990");
        tempList.add("125");
        tempList.add("134");
        tempList.add("170");
        tempList.add("189");
        tempList.add("260");
        tempList.add("279");
        tempList.add("350");
        tempList.add("369");
        tempList.add("378");
        tempList.add("459");
        tempList.add("567");
        tempList.add("468");
        tempList.add("900");
        tempList.add("117");
        tempList.add("144");
        tempList.add("199");
        tempList.add("225");
        tempList.add("388");
        tempList.add("559");
        tempList.add("577");
        tempList.add("667");
        tempList.add("126");
        tempList.add("135");
        tempList.add("180");
        tempList.add("234");
        tempList.add("270");
        tempList.add("289");
        tempList.add("360");
        tempList.add("379");
        tempList.add("450");
        tempList.add("469");
        tempList.add("478");
        tempList.add("568");
        tempList.add("550");
        tempList.add("668");
        tempList.add("244");
        tempList.add("299");
        tempList.add("226");
        tempList.add("488");
        tempList.add("677");
        tempList.add("118");
        tempList.add("334");
        tempList.add("127");
        tempList.add("136");
        tempList.add("145");
        tempList.add("190");
        tempList.add("235");
        tempList.add("280");
        tempList.add("370");
        tempList.add("479");
        tempList.add("460");
        tempList.add("569");
        tempList.add("389");
        tempList.add("578");
        panaNumbers.addAll(tempList);
        // Spinner position 0 is "Open Ank Close Pana" and position 1 is "Open Pana Close Ank"; the
        // item-selected listener below branches on that index.
        final ArrayList<String> typeLabels = this.typeLabels;
        typeLabels.add("Open Ank Close Pana");
        typeLabels.add("Open Pana Close Ank");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, typeLabels);
        typeSpinner.setAdapter(spinnerAdapter);
        // These are the default roles before any selection: the first field suggests single digits
        // and the second suggests three-digit numbers. Both the spinner listener and the "type"
        // branch set the adapters again.
        ArrayAdapter<String> digitAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, singleDigits);
        firstInput.setAdapter(digitAdapter);

        ArrayAdapter<String> panaAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, panaNumbers);
        secondInput.setAdapter(panaAdapter);
        // A selection swaps which field offers digits and which offers three-digit numbers, and it
        // relabels the titles. It changes only adapters and titles; the length filters and focus
        // watchers set by the "type" branch stay as they were.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayAdapter<String> finalArray = null;
                if (position == 0) {
                    finalArray = new ArrayAdapter<>(halfsangam.this, R.layout.simple_list_item_3, singleDigits);
                    firstInput.setAdapter(finalArray);
                    ArrayAdapter<String> panaAdapter = new ArrayAdapter<>(halfsangam.this, R.layout.simple_list_item_3, panaNumbers);
                    secondInput.setAdapter(panaAdapter);
                    firstTitle.setText("Ank");
                    secondTitle.setText("Pana");
                } else {
                    finalArray = new ArrayAdapter<>(halfsangam.this, R.layout.simple_list_item_3, singleDigits);
                    secondInput.setAdapter(finalArray);
                    ArrayAdapter<String> panaAdapter = new ArrayAdapter<>(halfsangam.this, R.layout.simple_list_item_3, panaNumbers);
                    firstInput.setAdapter(panaAdapter);
                    firstTitle.setText("Pana");
                    secondTitle.setText("Ank");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Add clicks go to a BackClickListener that holds code 19 and this activity.
        addButton.setOnClickListener(new BackClickListener(19, halfsangam.this));

        // The "type" extra picks the starting roles. "1" makes the first field Ank (one character)
        // and the second Pana (three characters); any other value reverses them.
        if (getIntent().getStringExtra("type").equals("1")) {
            ArrayAdapter<String> ankAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, singleDigits);
            firstInput.setAdapter(ankAdapter);
            // Reuses the panaAdapter local declared above, which now points at a new adapter over
            // panaNumbers.
            panaAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, panaNumbers);
            secondInput.setAdapter(panaAdapter);
            firstTitle.setText("Ank");
            secondTitle.setText("Pana");
            // Length filters cap the fields at one and three characters, which is what lets the
            // watchers below treat length 1 or 3 as a completed entry.
            InputFilter[] filterArrayInput1 = new InputFilter[1];
            filterArrayInput1[0] = new InputFilter.LengthFilter(1);
            firstInput.setFilters(filterArrayInput1);
            InputFilter[] filterArrayInput2 = new InputFilter[1];
            filterArrayInput2[0] = new InputFilter.LengthFilter(3);
            secondInput.setFilters(filterArrayInput2);
            firstInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once the single digit is in, focus moves on to the three-digit field.
                    if (s != null && !s.toString().isEmpty() && s.length() == 1) {
                        secondInput.requestFocus();
                    }
                }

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
                    // Focus reaches the amount only when all three characters form an entry of
                    // validNumbers; for example, "123" moves on only if the list holds "123".
                    if (s != null && !s.toString().isEmpty() && s.length() == 3) {
                        if (validNumbers.contains(s.toString())) {
                            amountInput.requestFocus();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // Reverse roles: here panaAdapter holds the single digits for the second field, and
            // ankAdapter holds the three-digit list for the first field.
            panaAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, singleDigits);
            secondInput.setAdapter(panaAdapter);
            ArrayAdapter<String> ankAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, panaNumbers);
            firstInput.setAdapter(ankAdapter);
            firstTitle.setText("Pana");
            secondTitle.setText("Ank");
            // Caps are mirrored: the second field takes one character and the first field takes
            // three.
            InputFilter[] filterArrayInput1 = new InputFilter[1];
            filterArrayInput1[0] = new InputFilter.LengthFilter(1);
            secondInput.setFilters(filterArrayInput1);
            InputFilter[] filterArrayInput2 = new InputFilter[1];
            filterArrayInput2[0] = new InputFilter.LengthFilter(3);
            firstInput.setFilters(filterArrayInput2);

            firstInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A three-digit first entry must appear in validNumbers before focus moves to
                    // the digit field.
                    if (s != null && !s.toString().isEmpty() && s.length() == 3) {
                        if (validNumbers.contains(s.toString())) {
                            secondInput.requestFocus();
                        }
                    }
                }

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
                    // A single digit in the second field completes the pair, so focus moves to the
                    // amount.
                    if (s != null && !s.toString().isEmpty() && s.length() == 1) {
                        amountInput.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Checks run in order: with no bets a toast is shown; if the balance is short for the
        // shown total an error dialog opens; otherwise the lists are joined and a confirm dialog
        // lists the bets.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bidNumbers.size() == 0) {
                    Toast.makeText(halfsangam.this, "Please select A valid number", Toast.LENGTH_SHORT).show();
                } else if (!DialogHelper.hasSufficientBalance(halfsangam.this, Integer.parseInt(totalAmountView.getText().toString()))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(halfsangam.this);
                    View dialogView = LayoutInflater.from(halfsangam.this).inflate(R.layout.msg_dialog_error, null);
                    TextView closeButton = dialogView.findViewById(R.id.close);
                    TextView messageText = dialogView.findViewById(R.id.msg);
                    AlertDialog dialog = DialogUtils.createDialog(builder, dialogView, false);
                    // The error dialog's close button goes to a DialogDismissListener3 holding the
                    // dialog and the code 11.
                    closeButton.setOnClickListener(new DialogDismissListener3(dialog, 11));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                } else {
                    // The CSV fields are reset and rebuilt from the current lists on every
                    // confirm; for example, bidOptions ["a","b"] gives "a,b".
                    selectedNumbersCsv = "";
                    selectedOptionsCsv = "";
                    selectedNumbersCsv = TextUtils.join(",", bidNumbers);
                    String amountsCsv = TextUtils.join(",", bidAmounts);
                    selectedOptionsCsv = TextUtils.join(",", bidOptions);
                    AlertDialog.Builder builder = new AlertDialog.Builder(halfsangam.this);
                    LayoutInflater inflater = LayoutInflater.from(halfsangam.this);
                    View dialogView = inflater.inflate(R.layout.bet_confirm, null);
                    builder.setView(dialogView);
                    // This dialog is built directly with setCancelable(true), so the back key can
                    // dismiss it as well as the cancel button.
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();

                    TextView titleText = dialogView.findViewById(R.id.title);
                    RecyclerView confirmRecycler = dialogView.findViewById(R.id.recycler);
                    TextView totalBidText = dialogView.findViewById(R.id.total_bid);
                    TextView totalAmountText = dialogView.findViewById(R.id.total_amount);
                    TextView cancelButton = dialogView.findViewById(R.id.cancel);
                    TextView submitButton = dialogView.findViewById(R.id.submit);

                    TextView beforeDeductionText = dialogView.findViewById(R.id.before_deduction);
                    TextView afterDeductionText = dialogView.findViewById(R.id.after_deduction);
                    Calendar calendar = Calendar.getInstance();
                    Date currentDate = calendar.getTime();
                    // The date uses the dd-MMM-yyyy pattern with the device locale: a two-digit
                    // day, an abbreviated month name and a four-digit year.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    String formattedDate = dateFormat.format(currentDate);
                    titleText.setText(marketName + " - " + formattedDate);

                    // The count and total come from bidNumbers and totalBid; both balances come
                    // from DialogHelper, with the after value derived from totalBid.
                    totalBidText.setText("" + bidNumbers.size());
                    totalAmountText.setText("" + totalBid);
                    beforeDeductionText.setText(DialogHelper.getWalletBalance(halfsangam.this));
                    afterDeductionText.setText(DialogHelper.getBalanceAfter(halfsangam.this, totalBid));

                    // The confirm list is given the same three lists the CSV fields were joined
                    // from, so the dialog shows exactly what will be sent.
                    SingleBetsConfirmAdapter adapter = new SingleBetsConfirmAdapter(bidNumbers,bidAmounts,bidOptions);
                    confirmRecycler.setLayoutManager(new LinearLayoutManager(confirmRecycler.getContext()));
                    confirmRecycler.setAdapter(adapter);

                    // This local submitButton is the dialog's own button and shadows the field. It
                    // hands this activity and the dialog to DialogClickListener2 with code 9,
                    // while cancel goes to DialogDismissListener with code 13.
                    submitButton.setOnClickListener(new DialogClickListener2(halfsangam.this, dialog, 9));
                    cancelButton.setOnClickListener(new DialogDismissListener(dialog, 13));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
            }
        });

    }
}
