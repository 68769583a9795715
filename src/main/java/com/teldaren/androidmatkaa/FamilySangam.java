/*
 * Runs a sangam betting board: two autocomplete fields take three-digit numbers, an amount field
 * takes the stake, and the add button, handled by ViewClickListener, works with this screen. Bets
 * live in three parallel lists, selectedNumbers, selectedAmounts and selectedTypes, where one
 * index across all three describes one bet. onIndexSelected removes a bet, rebuilds the list and
 * recomputes the total, and submit checks the bets and balance before opening a confirmation
 * dialog whose confirm button is wired through ConfirmClickListener. onPause and onResume pause
 * and resume the session and may raise a session dialog, and getFamilyNumbers is a static lookup
 * of three-digit number groups.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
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
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.ActionResponseHandler;



import listeners.ViewClickListener;

import teldaren.online.play.R;

import app.ui.BetsAdapter;
import app.ui.DialogDismissListener;
import app.ui.ClickHandler;
import app.ui.DialogConfirmListener;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;
import app.ui.SingleBetsConfirmAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implementing IndexCallback lets a list adapter report which row to delete by position;
 * onIndexSelected receives that position and keeps the three bet lists and the totals in step.
 */
public class FamilySangam extends AppCompatActivity implements IndexCallback {
    /**
     * Taken from the launching Intent's "market" extra and shown both in the board title and in
     * the confirmation dialog title.
     */
    public String marketName;
    /**
     * Registered in onCreate, because AndroidX requires registerForActivityResult to be called
     * before the activity reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public EditText amountInput;
    public latobold addButton, submitButton;

    /**
     * Position i in this list, selectedAmounts and selectedTypes forms one bet, so all three must
     * stay the same length; onIndexSelected removes the same index from each, and the confirm
     * adapter reads them side by side.
     */
    public final ArrayList<String> selectedNumbers = new ArrayList<>();
    public final ArrayList<String> selectedAmounts = new ArrayList<>();
    public final ArrayList<String> selectedTypes = new ArrayList<>();
    /**
     * Filled once in onCreate and shared as the backing data of both autocomplete dropdowns; it
     * only drives suggestions, since focus movement is checked against validNumbers.
     */
    public final ArrayList<String> suggestions = new ArrayList<>();
    public TextView totalAmountView;
    /**
     * Running stake sum shown in the confirmation dialog and passed to the balance-after
     * calculation; onIndexSelected rebuilds it from selectedAmounts after each removal.
     */
    public int totalAmount = ZERO;
    public TextView balanceView, titleView, bidNumberView;
    public LinearLayout bottomBar;
    public RecyclerView bidRecycler;
    public AutoCompleteTextView firstInput;
    public AutoCompleteTextView secondInput;
    /**
     * Replaced in onCreate by the Intent's "list" extra. The launching Intent must carry it,
     * because both text watchers call contains on this list without a null check.
     */
    public ArrayList<String> validNumbers = new ArrayList<>();
    /**
     * Comma-joined forms of selectedTypes and selectedNumbers, rebuilt each time submit passes its
     * checks.
     */
    public String selectedTypesText, selectedNumbersText;
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_sangam);
        TextView firstTitle = findViewById(R.id.firstitle);
        firstInput = findViewById(R.id.first);
        TextView secondTitle = findViewById(R.id.secondtitle);
        secondInput = findViewById(R.id.second);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        ScrollView scrollView = findViewById(R.id.scrollView);
        bidNumberView = findViewById(R.id.bid_number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        bottomBar = findViewById(R.id.bottom_bar);
        bidRecycler = findViewById(R.id.recyclerview);
        bottomBar = findViewById(R.id.bottom_bar);
        balanceView = findViewById(R.id.balance);
        titleView = findViewById(R.id.title);
        TextView dateView = findViewById(R.id.date);
        // Shows today's date on the board as day/month/year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dateView.setText(dateFormat.format(new Date()));
        balanceView.setText(DialogHelper.getWalletBalance(this));
        // getStringArrayListExtra returns null when the extra is absent, which is why the "list"
        // extra is a precondition for the watchers below.
        validNumbers = getIntent().getStringArrayListExtra("list");

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Result callbacks go to an ActionResponseHandler built with this activity and the code
        // 12.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 12));


        // Moves focus from the first field to the second only when the text is exactly three
        // characters long and appears in validNumbers. For example, typing "128" moves focus if
        // "128" is in the list, while "12" or an unlisted "999" leaves focus where it is.
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        if (s.length() == 3) {
                            if (validNumbers.contains(s.toString())) {
                                secondInput.requestFocus();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Same rule for the second field: a valid three-character entry sends focus on to the
        // amount field, so a full bet can be typed without touching the screen.
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    if (!charSequence.toString().isEmpty()) {
                        if (charSequence.length() == 3) {
                            if (validNumbers.contains(charSequence.toString())) {
                                amountInput.requestFocus();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        firstInput.addTextChangedListener(textWatcher1);
        secondInput.addTextChangedListener(textWatcher2);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the amount when the entire text is "0" or "-", so an amount cannot start
                // with zero or a minus sign. Deleting the "1" from "10" leaves "0", which is
                // cleared too. The setText call fires this watcher again with empty text, and the
                // isEmpty check ends that second pass.
                if (!charSequence.toString().isEmpty() && (charSequence.toString().equals("0") || charSequence.toString().equals("-")))
                    amountInput.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        getString(R.string.sangam);
        SharedPreferences userDetails = getSharedPreferences("cuevasoft", MODE_PRIVATE);


        View gameBack = findViewById(R.id.back);
        // The back view simply closes the screen without any confirmation.
        gameBack.setOnClickListener(view -> finish());
        String game = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        // A marquee only scrolls while its view is selected and single-line, so the three calls
        // below are what make a long title move.
        titleView.setText(marketName + " - Sangam Board");
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // Candidate three-digit entries offered in the dropdowns of both fields.
        suggestions.addAll(Arrays.asList(
                "100", "119", "155", "227", "335",
                "344", "399", "588", "669", "128",
                "137", "146", "236", "245", "290",
                "380", "470", "489", "560", "678",
                "579", "200", "110", "228", "255",
                "336", "499", "660", "688", "778",
                "129", "138", "147", "156", "237",
                "246", "345", "390", "480", "570",
                "679", "589", "300", "166", "229",
                "337", "355", "445", "599", "779",
                "788", "120", "139", "148", "157",
                "238", "247", "256", "346", "490",
                "580", "670", "689", "400", "112",
                "220", "266", "338", "446", "455",
                "699", "770", "130", "149", "158",
                "167", "239", "248", "257", "347",
                "356", "590", "680", "789", "500",
                "113", "122", "177", "339", "366",
                "447", "799", "889", "140", "159",
                "168", "230", "249", "258", "267",
                "348", "357", "456", "690", "780",
                "600", "114", "277", "330", "448",
                "466", "556", "880", "899", "123",
                "150", "169", "178", "240", "259",
                "268", "349", "358", "457", "367",
                "790", "700", "115", "133", "188",
                "223", "377", "449", "557", "566",
                "124", "160", "179", "250", "269",
                "278", "340", "359", "368", "458",
                "467", "890", "800", "116", "224",
                "233", "288", "440", "477", "558",
                "990", "125", "134", "170", "189",
                "260", "279", "350", "369", "378",
                "459", "567", "468", "900", "117",
                "144", "199", "225", "388", "559",
                "577", "667", "126", "135", "180",
                "234", "270", "289", "360", "379",
                "450", "469", "478", "568", "550",
                "668", "244", "299", "226", "488",
                "677", "118", "334", "127", "136",
                "145", "190", "235", "280", "370",
                "479", "460", "569", "389", "578"
        ));


        // Each field gets its own adapter over the same list, because ArrayAdapter keeps its
        // filter state per adapter, and typing in one field would otherwise change the other
        // field's dropdown.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.simple_list_item_3, suggestions);


        firstInput.setAdapter(adapter1);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.simple_list_item_3, suggestions);


        secondInput.setAdapter(adapter2);

        // The add button's handling is delegated to ViewClickListener, built with the code 7 and
        // this activity.
        addButton.setOnClickListener(new ViewClickListener(7, this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes in order: no bets gives a toast; a total the wallet cannot cover
                // gives an error dialog; otherwise the confirmation dialog opens. The balance
                // check parses the board's total text as an int, so that view must hold a plain
                // integer whenever bets exist.
                if (selectedNumbers.size() == ZERO) {
                    Toast.makeText(FamilySangam.this, "Please select A valid number", Toast.LENGTH_SHORT).show();

                } else if (!DialogHelper.hasSufficientBalance(FamilySangam.this, Integer.parseInt(totalAmountView.getText().toString()))) {
                    // Insufficient-balance dialog; its close button dismisses it through
                    // DialogDismissListener with the code 3.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FamilySangam.this);
                    View new_version = LayoutInflater.from(FamilySangam.this).inflate(R.layout.msg_dialog_error, null);

                    TextView cancel = new_version.findViewById(R.id.close);
                    TextView msg = new_version.findViewById(R.id.msg);


                    // Create the AlertDialog
                    AlertDialog dialog;
                    dialog = DialogUtils.createDialog(builder, new_version, false);

                    cancel.setOnClickListener(new DialogDismissListener(dialog, 3));

                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    dialog.show();

                } else {

                    // Both texts are stored on the activity, while the joined amounts stay local
                    // to this click.
                    selectedNumbersText = "";
                    selectedTypesText = "";
                    selectedNumbersText = android.text.TextUtils.join(",", selectedNumbers);
                    String selectedAmountsText = android.text.TextUtils.join(",", selectedAmounts);
                    selectedTypesText = android.text.TextUtils.join(",", selectedTypes);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FamilySangam.this);

                    View dialogView = LayoutInflater.from(FamilySangam.this).inflate(R.layout.bet_confirm, null);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    // The dialog is created before the views below are filled, since the listeners
                    // need the dialog instance to dismiss it.
                    AlertDialog dialog = builder.create();

                    TextView titleView = dialogView.findViewById(R.id.title);
                    RecyclerView recyclerView = dialogView.findViewById(R.id.recycler);
                    TextView totalBidView = dialogView.findViewById(R.id.total_bid);
                    // Inside this branch, titleView and totalAmountView name the dialog's own
                    // views and shadow the activity fields with the same names.
                    TextView totalAmountView = dialogView.findViewById(R.id.total_amount);
                    TextView cancelButton = dialogView.findViewById(R.id.cancel);
                    TextView confirmButton = dialogView.findViewById(R.id.submit);
                    TextView balanceBeforeDeduction = dialogView.findViewById(R.id.before_deduction);
                    TextView balanceAfterDeduction = dialogView.findViewById(R.id.after_deduction);


                    // The dialog title joins the market name with today's date in
                    // day-abbreviated-month-year form, using the device locale.
                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());


                    titleView.setText(marketName + " - " + sdf.format(currentTime));

                    // The bet count is the size of selectedNumbers, for example "3" for three
                    // queued bets.
                    totalBidView.setText(selectedNumbers.size() + "");
                    // Shows the totalAmount field, while the balance check above parsed the
                    // board's total text, so both must hold the same value for the dialog to match
                    // the check.
                    totalAmountView.setText(totalAmount + "");
                    balanceBeforeDeduction.setText(DialogHelper.getWalletBalance(FamilySangam.this));
                    // The balance after deduction is computed by DialogHelper from the wallet and
                    // totalAmount.
                    balanceAfterDeduction.setText(DialogHelper.getBalanceAfter(FamilySangam.this, totalAmount));

                    // The adapter gets the three live lists, so it shows the bets exactly as they
                    // stand when submit is pressed.
                    SingleBetsConfirmAdapter adapter = new SingleBetsConfirmAdapter(selectedNumbers, selectedAmounts, selectedTypes);

                    // Set the LayoutManager and Adapter
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(adapter);


                    // Confirm goes through DialogConfirmListener with a ConfirmClickListener for
                    // this screen and the code 3; cancel closes the dialog through
                    // DialogDismissListener with the code 2.
                    confirmButton.setOnClickListener(new DialogConfirmListener(new ConfirmClickListener(FamilySangam.this), dialog, 3));
                    cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
            }
        });

    }

    // Returns every panna of the family the given panna belongs to; empty for an unknown panna.
    public static String[] getFamilyNumbers(String middle) {
        // Matches the exact string, so the input must be exactly three characters with no spaces.
        // A null argument throws NullPointerException, because Java's switch on a String does.
        // Every member of a group returns the same group, in the same order, as a new array on
        // each call. For example, "128" and "678" both give the eight-member array starting with
        // "123".
        switch (middle) {
            // Groups have four, six or eight members; this one has four, and "500" returns the
            // same four as "000".
            case "000":
            case "500":
            case "550":
            case "555":
                return new String[]{"000", "500", "550", "555"};
            case "100":
            case "150":
            case "155":
            case "556":
            case "560":
            case "600":
                return new String[]{"100", "150", "155", "556", "560", "600"};
            case "110":
            case "115":
            case "156":
            case "160":
            case "566":
            case "660":
                return new String[]{"110", "115", "156", "160", "566", "660"};
            case "111":
            case "116":
            case "166":
            case "666":
                return new String[]{"111", "116", "166", "666"};
            case "112":
            case "117":
            case "126":
            case "167":
            case "266":
            case "667":
                return new String[]{"112", "117", "126", "167", "266", "667"};
            case "113":
            case "118":
            case "136":
            case "168":
            case "366":
            case "668":
                return new String[]{"113", "118", "136", "168", "366", "668"};
            case "114":
            case "119":
            case "146":
            case "169":
            case "466":
            case "669":
                return new String[]{"114", "119", "146", "169", "466", "669"};
            case "120":
            case "125":
            case "157":
            case "170":
            case "256":
            case "260":
            case "567":
            case "670":
                return new String[]{"120", "125", "157", "170", "256", "260", "567", "670"};
            case "122":
            case "127":
            case "177":
            case "226":
            case "267":
            case "677":
                return new String[]{"122", "127", "177", "226", "267", "677"};
            case "123":
            case "128":
            case "137":
            case "178":
            case "236":
            case "268":
            case "367":
            case "678":
                return new String[]{"123", "128", "137", "178", "236", "268", "367", "678"};
            case "124":
            case "129":
            case "147":
            case "179":
            case "246":
            case "269":
            case "467":
            case "679":
                return new String[]{"124", "129", "147", "179", "246", "269", "467", "679"};
            case "130":
            case "135":
            case "158":
            case "180":
            case "356":
            case "360":
            case "568":
            case "680":
                return new String[]{"130", "135", "158", "180", "356", "360", "568", "680"};
            case "133":
            case "138":
            case "188":
            case "336":
            case "368":
            case "688":
                return new String[]{"133", "138", "188", "336", "368", "688"};
            case "134":
            case "139":
            case "148":
            case "189":
            case "346":
            case "369":
            case "468":
            case "689":
                return new String[]{"134", "139", "148", "189", "346", "369", "468", "689"};
            case "140":
            case "145":
            case "159":
            case "190":
            case "456":
            case "460":
            case "569":
            case "690":
                return new String[]{"140", "145", "159", "190", "456", "460", "569", "690"};
            case "144":
            case "149":
            case "199":
            case "446":
            case "469":
            case "699":
                return new String[]{"144", "149", "199", "446", "469", "699"};
            case "200":
            case "250":
            case "255":
            case "557":
            case "570":
            case "700":
                return new String[]{"200", "250", "255", "557", "570", "700"};
            case "220":
            case "225":
            case "257":
            case "270":
            case "577":
            case "770":
                return new String[]{"220", "225", "257", "270", "577", "770"};
            case "222":
            case "227":
            case "277":
            case "777":
                return new String[]{"222", "227", "277", "777"};
            case "223":
            case "228":
            case "237":
            case "278":
            case "377":
            case "778":
                return new String[]{"223", "228", "237", "278", "377", "778"};
            case "224":
            case "229":
            case "247":
            case "279":
            case "477":
            case "779":
                return new String[]{"224", "229", "247", "279", "477", "779"};
            case "230":
            case "235":
            case "258":
            case "280":
            case "357":
            case "370":
            case "578":
            case "780":
                return new String[]{"230", "235", "258", "280", "357", "370", "578", "780"};
            case "233":
            case "238":
            case "288":
            case "337":
            case "378":
            case "788":
                return new String[]{"233", "238", "288", "337", "378", "788"};
            case "234":
            case "239":
            case "248":
            case "289":
            case "347":
            case "379":
            case "478":
            case "789":
                return new String[]{"234", "239", "248", "289", "347", "379", "478", "789"};
            case "240":
            case "245":
            case "259":
            case "290":
            case "457":
            case "470":
            case "579":
            case "790":
                return new String[]{"240", "245", "259", "290", "457", "470", "579", "790"};
            case "244":
            case "249":
            case "299":
            case "447":
            case "479":
            case "799":
                return new String[]{"244", "249", "299", "447", "479", "799"};
            case "300":
            case "350":
            case "355":
            case "558":
            case "580":
            case "800":
                return new String[]{"300", "350", "355", "558", "580", "800"};
            case "330":
            case "335":
            case "358":
            case "380":
            case "588":
            case "880":
                return new String[]{"330", "335", "358", "380", "588", "880"};
            case "333":
            case "338":
            case "388":
            case "888":
                return new String[]{"333", "338", "388", "888"};
            case "334":
            case "339":
            case "348":
            case "389":
            case "488":
            case "889":
                return new String[]{"334", "339", "348", "389", "488", "889"};
            case "340":
            case "345":
            case "359":
            case "390":
            case "458":
            case "480":
            case "589":
            case "890":
                return new String[]{"340", "345", "359", "390", "458", "480", "589", "890"};
            case "344":
            case "349":
            case "399":
            case "448":
            case "489":
            case "899":
                return new String[]{"344", "349", "399", "448", "489", "899"};
            case "400":
            case "450":
            case "455":
            case "559":
            case "590":
            case "900":
                return new String[]{"400", "450", "455", "559", "590", "900"};
            case "440":
            case "445":
            case "459":
            case "490":
            case "599":
            case "990":
                return new String[]{"440", "445", "459", "490", "599", "990"};
            case "444":
            case "449":
            case "499":
            case "999":
                return new String[]{"444", "449", "499", "999"};
            default:
                return new String[]{};
        }
    }



    /**
     * Paired with SessionManager.resumeSession() in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    /**
     * Shows the session dialog only when SessionManager reports an expired session. If
     * "is_pin_asked" is "true" and the stored "mpin" is empty, it returns without a dialog. In
     * every other expired case, including when "is_pin_asked" is missing or any other value, the
     * dialog appears.
     */
    public final void showPinDialogIfNeeded() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            if (sharedPreferences.getString("is_pin_asked", "").equals("true")) {
                String pin = sharedPreferences.getString("mpin", "");
                if (pin.equals("")) return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View new_version = LayoutInflater.from(this).inflate(R.layout.session_msg, null);

            TextView cancel = new_version.findViewById(R.id.close);

            // Create the AlertDialog
            AlertDialog dialog = DialogUtils.createDialog(builder, new_version, false);

            // The dialog's close button is handled by ClickHandler with this activity, the code 1
            // and the dialog.
            cancel.setOnClickListener(new ClickHandler(this, 1, dialog));


            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The session is resumed before the check, so showPinDialogIfNeeded sees the state that
        // resumeSession leaves behind.
        SessionManager.resumeSession();
        showPinDialogIfNeeded();

    }


    /**
     * Removes the bet at the given position from all three lists, then rebuilds the view and
     * totals. An out-of-range index throws at the first remove, so no list changes, and the stack
     * trace is printed while the rest of the method still refreshes the screen.
     */
    @Override
    public final void onIndexSelected(int index) {
        ArrayList<String> mItems = this.selectedNumbers;
        ArrayList<String> mAmounts = this.selectedAmounts;
        ArrayList<String> mTypes = this.selectedTypes;
        try {
            mAmounts.remove(index);
            mItems.remove(index);
            mTypes.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh adapter is built with this activity as its callback, so every later row deletion
        // comes back through this method.
        BetsAdapter adapter = new BetsAdapter(mItems, mAmounts, mTypes, this);
        ListHelper.setColumns(1, bidRecycler);
        bidRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The bottom bar with the totals and submit is visible only while at least one bet
        // remains.
        if (mItems.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);

        } else {

            bottomBar.setVisibility(View.GONE);
        }
        // The bid-count view is refreshed by DialogUtils from the current size of the numbers
        // list.
        DialogUtils.setSizeText(mItems, new StringBuilder(), "", bidNumberView);
        // Recomputes the total from scratch instead of subtracting the removed amount. For
        // example, remaining amounts "10" and "25" give 35, and an empty list gives 0. Each amount
        // must parse as an int, since this loop is outside the try block.
        totalAmount = ZERO;
        for (int i = 0; i < mAmounts.size(); i++) {
            totalAmount += Integer.parseInt(mAmounts.get(i));
        }

        // Writes the new total into the board view that submit later parses for the balance check.
        ListHelper.showNumber(new StringBuilder(), totalAmount, "", totalAmountView);


    }

    /** The bet confirmation's submit: DialogConfirmListener 3 places the bets of its outer screen. */
    public static final class ConfirmClickListener {
        /**
         * Holds the activity passed in, giving the listener access to that screen's bet lists and
         * fields.
         */
        public final FamilySangam outer;

        public ConfirmClickListener(FamilySangam outer) {
            this.outer = outer;
        }
    }
}
