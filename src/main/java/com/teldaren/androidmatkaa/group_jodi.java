/*
 * Runs one bet-entry screen. onCreate reads the game, market, open flag, timing and number list
 * from the launching intent, then loads one of three lookup tables and sets the number field
 * length: two digits for "jodi" and "Two Digit Panel", three for every other game. The user picks
 * open or close, types a number and an amount, and the add and submit buttons hand off to listener
 * objects built with this activity. Bets live in three parallel lists, bidNumbers, bidAmounts and
 * bidTypes, which share an index. onIndexSelected drops one index from all three, rebuilds the
 * list view and re-sums the total, while onPause and onResume bracket SessionManager and can show
 * the session dialog.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;

import app.ui.ActionResponseHandler;



import app.listeners.ActionClickListener;

import teldaren.online.play.R;

import app.ui.BetsAdapter;
import app.ui.ButtonClickListener;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements IndexCallback through onIndexSelected. It passes itself as group_jodi.this into each
 * new BetsAdapter built there.
 */
public class group_jodi extends AppCompatActivity implements IndexCallback {

    /**
     * Bound in onCreate. A click only calls onBackPressed; the bet lists are not cleared first.
     */
    public ImageView backButton;
    /**
     * Replaced by the "open_av" extra in onCreate. The spinner setup compares it with "1" and "0"
     * using equals, so that extra has to be present whenever the spinner branch runs. "1" adds an
     * OPEN choice and "0" forces close.
     */
    public String openAvailable = "0";
    // variables
    // by intent
    public String gameName;
    public String marketName;
    /**
     * Replaced by the intent's "list" extra in onCreate and logged right away, so that extra must
     * be present or the toString call fails.
     */
    public ArrayList<String> selectedNumbers = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Stays empty unless the intent carries "timing". Having that extra at all, whatever its
     * value, also hides the spinner.
     */
    public String timing = "";

    public Spinner typeSpinner;
    public EditText numberInput;
    public EditText amountInput;
    public latobold addButton, submitButton;
    public RecyclerView bidRecyclerView;
    public TextView totalAmountView;
    /**
     * Sum of bidAmounts parsed as whole numbers. onIndexSelected rebuilds it from zero each time
     * instead of subtracting the removed amount.
     */
    public int totalAmount = 0;
    public TextView titleView;
    public TextView balanceView;
    public TextView openGameView;
    public TextView closeGameView;
    public TextView bidNumberView;

    /**
     * bidNumbers, bidAmounts and bidTypes at the same index describe one bet, so they must stay
     * the same length. Every removal here takes the same index from all three.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidTypes = new ArrayList<>();
    /**
     * Written by the spinner listener, by the open and close views, and by the openAvailable "0"
     * check in onCreate. Whichever of them ran last decides the value.
     */
    public int selectedType = 0;   // 0 -> Open, 1 -> close
    /**
     * Filled only in onCreate. It gets ten groups of eight two-digit numbers for "jodi" and
     * thirty-five groups of three-digit numbers for games other than "jodi" and "Two Digit Panel".
     * It stays empty for "Two Digit Panel".
     */
    public final ArrayList<ArrayList<String>> numberGroups = new ArrayList<>();

    public LinearLayout typeCard;
    // Two Digit Panel: two-digit key -> panel numbers
    public final HashMap<String, ArrayList<String>> patternMap = new HashMap<>();

    @Override
//    activity created
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_jodi);
//        resolving all id
        backButton = findViewById(R.id.back);
        typeSpinner = findViewById(R.id.type);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        addButton = findViewById(R.id.add);
        bidRecyclerView = findViewById(R.id.recyclerview);
        totalAmountView = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(R.id.balance);
        TextView title = findViewById(R.id.title);
        openGameView = findViewById(R.id.open_game);
        closeGameView = findViewById(R.id.close_game);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        bidNumberView = findViewById(R.id.bid_number);
        typeCard = findViewById(R.id.type_card);
        TextView dateView = findViewById(R.id.date);
        // A pattern built without a locale uses the device default. The view shows the current day
        // as day/month/year.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dateView.setText(dateFormat.format(new Date()));

//        go back
        backButton.setOnClickListener(view -> {
            // Goes through the normal back handling, so the activity finishes as usual and the
            // unsubmitted lists go with it.
            onBackPressed();
        });
//        hide typeCard
        typeCard.setVisibility(View.GONE);
//      initialising result launcher
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state. That is why the launcher is created here in onCreate rather than when something
        // is launched.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 21));
//        getting all intent data
        openAvailable = getIntent().getStringExtra("open_av");
        getString(R.string.bet);
        // Guarded by hasExtra so timing keeps "" instead of becoming null when the extra is
        // missing.
        if (getIntent().hasExtra("timing")) timing = getIntent().getStringExtra("timing");
        getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // gameName must not be null, because it is compared with equals just below and again when
        // the title is built.
        gameName = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        selectedNumbers = getIntent().getStringArrayListExtra("list");
        Log.e("number", selectedNumbers.toString());
        // A three-way branch on gameName: "jodi" first, then every name that is not "Two Digit
        // Panel", then "Two Digit Panel" itself. These checks are case-sensitive while the title
        // uses equalsIgnoreCase, so a name like "Jodi" falls into the three-digit branch.
        if (gameName.equals("jodi")) {
            // Each jodi group holds eight two-digit numbers whose digits come from two pairs five
            // apart, in either order. Group 0 takes one digit from 1 or 6 and the other from 2 or
            // 7, giving 12, 17, 21, 26, 62, 67, 71 and 76. Group 3 mixes 0 or 5 with 1 or 6,
            // giving 01 through 65. Leading zeros are kept because the entries are strings.
            ArrayList<String> list = new ArrayList<>(); // 0
            list.add("12");
            list.add("17");
            list.add("21");
            list.add("26");
            list.add("62");
            list.add("67");
            list.add("71");
            list.add("76");
            numberGroups.add(list);
            list = new ArrayList<>(); // 1
            String str = "13 - 18 - 31 - 36 - 63 - 68 - 81 - 86";
            // Splitting on " - " yields the same eight strings that group 0 adds one by one.
            // Entries keep their written order.
            String[] arrOfStr = str.split(" - ");
            list.addAll(Arrays.asList(arrOfStr));
            numberGroups.add(list);
            list = new ArrayList<>(); // 2
            String str2 = "14 - 19 - 41 - 46 - 64 - 69 - 91 - 96";
            String[] arrOfStr2 = str2.split(" - ");
            list.addAll(Arrays.asList(arrOfStr2));
            numberGroups.add(list);
            list = new ArrayList<>(); // 3
            String str3 = "01 - 06 - 10 - 15 - 51 - 56 - 60 - 65";
            String[] arrOfStr3 = str3.split(" - ");
            list.addAll(Arrays.asList(arrOfStr3));
            numberGroups.add(list);
            list = new ArrayList<>(); // 4
            String str4 = "23 - 28 - 32 - 37 - 73 - 78 - 82 - 87";
            String[] arrOfStr4 = str4.split(" - ");
            list.addAll(Arrays.asList(arrOfStr4));
            numberGroups.add(list);
            list = new ArrayList<>(); // 5
            String str5 = "24 - 29 - 42 - 47 - 74 - 79 - 92 - 97";
            String[] arrOfStr5 = str5.split(" - ");
            list.addAll(Arrays.asList(arrOfStr5));
            numberGroups.add(list);
            list = new ArrayList<>(); // 6
            String str6 = "02 - 07 - 20 - 25 - 52 - 57 - 70 - 75";
            String[] arrOfStr6 = str6.split(" - ");
            list.addAll(Arrays.asList(arrOfStr6));
            numberGroups.add(list);
            list = new ArrayList<>(); // 7
            String str7 = "34 - 39 - 43 - 48 - 84 - 89 - 93 - 98";
            String[] arrOfStr7 = str7.split(" - ");
            list.addAll(Arrays.asList(arrOfStr7));
            numberGroups.add(list);
            list = new ArrayList<>(); // 8
            String str8 = "03 - 08 - 30 - 35 - 53 - 58 - 80 - 85";
            String[] arrOfStr8 = str8.split(" - ");
            list.addAll(Arrays.asList(arrOfStr8));
            numberGroups.add(list);
            list = new ArrayList<>(); // 9
            String str9 = "04 - 09 - 40 - 45 - 54 - 59 - 90 - 95";
            String[] arrOfStr9 = str9.split(" - ");
            list.addAll(Arrays.asList(arrOfStr9));
            numberGroups.add(list);

            // LengthFilter(2) blocks input past two characters. The watcher below moves focus to
            // the amount field as soon as the second digit lands, so both fields can be filled
            // without tapping.
            numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            numberInput.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!s.toString().isEmpty()) {
                                    // Only the exact length triggers the jump. Deleting back to
                                    // one character does not move focus back to the number field.
                                    if (s.length() == 2) amountInput.requestFocus();
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    }
            );

        } else if (!gameName.equals("Two Digit Panel")) {
            // The open and close views appear for every three-digit game, unlike "jodi".
            typeCard.setVisibility(View.VISIBLE);
            // Three-digit numbers get a three-character limit. Focus jumps to the amount field on
            // the third digit.
            numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            numberInput.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!s.toString().isEmpty()) {
                                    if (s.length() == 3) amountInput.requestFocus();
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    }
            );
            // Each panel group lists three-digit numbers where any digit may be swapped for its
            // partner five away (0 and 5, 1 and 6, up to 4 and 9). Group 0 swaps 1 and 6, giving
            // 111, 116, 166 and 666. Digits are written rising with 0 counted after 9, as in 110,
            // 160 and 660. A group has four entries when its first entry has three equal digits,
            // six when it has two, and eight when all digits differ.
            ArrayList<String> list = new ArrayList<>();
            list.add("111");
            list.add("116");
            list.add("166");
            list.add("666");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("112");
            list.add("117");
            list.add("126");
            list.add("167");
            list.add("266");
            list.add("667");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("113");
            list.add("118");
            list.add("136");
            list.add("168");
            list.add("366");
            list.add("668");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("114");
            list.add("119");
            list.add("146");
            list.add("169");
            list.add("466");
            list.add("669");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("110");
            list.add("115");
            list.add("156");
            list.add("160");
            list.add("566");
            list.add("660");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("122");
            list.add("127");
            list.add("177");
            list.add("226");
            list.add("267");
            list.add("677");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("123");
            list.add("128");
            list.add("137");
            list.add("178");
            list.add("236");
            list.add("268");
            list.add("367");
            list.add("678");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("124");
            list.add("129");
            list.add("147");
            list.add("179");
            list.add("246");
            list.add("269");
            list.add("467");
            list.add("679");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("120");
            list.add("125");
            list.add("157");
            list.add("170");
            list.add("256");
            list.add("260");
            list.add("567");
            list.add("670");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("133");
            list.add("138");
            list.add("188");
            list.add("336");
            list.add("368");
            list.add("688");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("134");
            list.add("139");
            list.add("148");
            list.add("189");
            list.add("346");
            list.add("369");
            list.add("468");
            list.add("689");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("130");
            list.add("135");
            list.add("158");
            list.add("180");
            list.add("356");
            list.add("360");
            list.add("568");
            list.add("680");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("144");
            list.add("149");
            list.add("199");
            list.add("446");
            list.add("469");
            list.add("699");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("140");
            list.add("145");
            list.add("159");
            list.add("190");
            list.add("456");
            list.add("460");
            list.add("569");
            list.add("690");
            numberGroups.add(list);

            // Worked through the swap rule, 100 becomes 655 when every digit is swapped, which is
            // written rising as 556. It becomes 560 when only the 1 and one 0 are swapped.
            list = new ArrayList<>();
            list.add("100");
            list.add("150");
            list.add("155");
            list.add("556");
            list.add("560");
            list.add("600");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("222");
            list.add("227");
            list.add("277");
            list.add("777");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("223");
            list.add("228");
            list.add("237");
            list.add("278");
            list.add("377");
            list.add("778");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("224");
            list.add("229");
            list.add("247");
            list.add("279");
            list.add("477");
            list.add("779");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("220");
            list.add("225");
            list.add("257");
            list.add("270");
            list.add("577");
            list.add("770");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("233");
            list.add("238");
            list.add("288");
            list.add("337");
            list.add("378");
            list.add("788");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("234");
            list.add("239");
            list.add("248");
            list.add("289");
            list.add("347");
            list.add("379");
            list.add("478");
            list.add("789");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("230");
            list.add("235");
            list.add("258");
            list.add("280");
            list.add("357");
            list.add("370");
            list.add("578");
            list.add("780");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("244");
            list.add("249");
            list.add("299");
            list.add("447");
            list.add("479");
            list.add("799");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("240");
            list.add("245");
            list.add("259");
            list.add("290");
            list.add("457");
            list.add("470");
            list.add("579");
            list.add("790");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("200");
            list.add("250");
            list.add("255");
            list.add("557");
            list.add("570");
            list.add("700");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("333");
            list.add("338");
            list.add("388");
            list.add("888");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("334");
            list.add("339");
            list.add("348");
            list.add("389");
            list.add("488");
            list.add("889");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("330");
            list.add("335");
            list.add("358");
            list.add("380");
            list.add("588");
            list.add("880");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("344");
            list.add("349");
            list.add("399");
            list.add("448");
            list.add("489");
            list.add("899");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("340");
            list.add("345");
            list.add("359");
            list.add("390");
            list.add("458");
            list.add("480");
            list.add("589");
            list.add("890");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("300");
            list.add("350");
            list.add("355");
            list.add("558");
            list.add("580");
            list.add("800");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("444");
            list.add("449");
            list.add("499");
            list.add("999");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("440");
            list.add("445");
            list.add("459");
            list.add("490");
            list.add("599");
            list.add("990");
            numberGroups.add(list);

            list = new ArrayList<>();
            list.add("400");
            list.add("450");
            list.add("455");
            list.add("559");
            list.add("590");
            list.add("900");
            numberGroups.add(list);

            // The last group is built from 000. Its 0 and 5 swaps give 500, 550 and 555, and no
            // entry here contains any other digit.
            list = new ArrayList<>();
            list.add("000");
            list.add("500");
            list.add("550");
            list.add("555");
            numberGroups.add(list);
        } else {
            // The "Two Digit Panel" branch also shows the open and close views but uses patternMap
            // instead of numberGroups.
            typeCard.setVisibility(View.VISIBLE);

            // Each key maps to three-digit numbers that contain both of its digits. For example,
            // "12" maps to 112, 120 and 122 through 129, and "00" maps to 100 through 900 plus
            // 000. Each value is an anonymous ArrayList subclass whose initializer splits the
            // string on ", ". List order differs from key to key, so nothing should rely on
            // positions inside a list.
            patternMap.put("00", new ArrayList<String>() {{
                String str = "100, 200, 300, 400, 500, 600, 700, 800, 900, 000";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("10", new ArrayList<String>() {{
                String str = "100, 110, 120, 130, 140, 150, 160, 170, 180, 190";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("11", new ArrayList<String>() {{
                String str = "110, 111, 112, 113, 114, 115, 116, 117, 118, 119";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("12", new ArrayList<String>() {{
                String str = "112, 120, 122, 123, 124, 125, 126, 127, 128, 129";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("13", new ArrayList<String>() {{
                String str = "113, 123, 130, 133, 134, 135, 136, 137, 138, 139";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("14", new ArrayList<String>() {{
                String str = "114, 124, 134, 140, 144, 145, 146, 147, 148, 149";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("15", new ArrayList<String>() {{
                String str = "115, 125, 135, 145, 150, 155, 156, 157, 158, 159";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("16", new ArrayList<String>() {{
                String str = "116, 126, 136, 146, 156, 160, 166, 167, 168, 169";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("17", new ArrayList<String>() {{
                String str = "117, 127, 137, 147, 157, 167, 170, 177, 178, 179";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("18", new ArrayList<String>() {{
                String str = "118, 128, 138, 148, 158, 168, 178, 180, 188, 189";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("19", new ArrayList<String>() {{
                String str = "119, 129, 139, 149, 159, 169, 179, 189, 190, 199";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("20", new ArrayList<String>() {{
                String str = "120, 200, 220, 230, 240, 250, 260, 270, 280, 290";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("22", new ArrayList<String>() {{
                String str = "122, 220, 223, 224, 225, 226, 227, 228, 229, 222";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("23", new ArrayList<String>() {{
                String str = "123, 230, 233, 234, 235, 236, 237, 238, 239, 223";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("24", new ArrayList<String>() {{
                String str = "124, 240, 244, 245, 246, 247, 248, 249, 224, 234";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("25", new ArrayList<String>() {{
                String str = "125, 250, 255, 256, 257, 258, 259, 225, 235, 245";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("26", new ArrayList<String>() {{
                String str = "126, 260, 266, 267, 268, 269, 226, 236, 246, 256";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("27", new ArrayList<String>() {{
                String str = "127, 270, 277, 278, 279, 227, 237, 247, 257, 267";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("28", new ArrayList<String>() {{
                String str = "128, 280, 288, 289, 228, 238, 248, 258, 268, 278";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("29", new ArrayList<String>() {{
                String str = "129, 290, 299, 229, 239, 249, 259, 269, 279, 289";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("30", new ArrayList<String>() {{
                String str = "130, 230, 300, 330, 340, 350, 360, 370, 380, 390";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("33", new ArrayList<String>() {{
                String str = "133, 233, 333, 330, 334, 335, 336, 337, 338, 339";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("34", new ArrayList<String>() {{
                String str = "134, 234, 334, 340, 344, 345, 346, 347, 348, 349";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("35", new ArrayList<String>() {{
                String str = "135, 350, 355, 335, 345, 235, 356, 357, 358, 359";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("36", new ArrayList<String>() {{
                String str = "136, 360, 366, 336, 346, 356, 367, 368, 369, 236";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("37", new ArrayList<String>() {{
                String str = "137, 370, 377, 337, 347, 357, 367, 378, 379, 237";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("38", new ArrayList<String>() {{
                String str = "138, 380, 388, 238, 338, 348, 358, 368, 378, 389";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("39", new ArrayList<String>() {{
                String str = "139, 390, 399, 349, 359, 369, 379, 389, 239, 339";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("40", new ArrayList<String>() {{
                String str = "140, 240, 340, 400, 440, 450, 460, 470, 480, 490";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("44", new ArrayList<String>() {{
                String str = "144, 244, 344, 440, 449, 445, 446, 447, 448, 444";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("45", new ArrayList<String>() {{
                String str = "145, 245, 345, 450, 456, 457, 458, 459, 445, 455";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("46", new ArrayList<String>() {{
                String str = "146, 460, 446, 467, 468, 469, 246, 346, 456, 466";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("47", new ArrayList<String>() {{
                String str = "147, 470, 447, 478, 479, 247, 347, 457, 467, 477";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("48", new ArrayList<String>() {{
                String str = "148, 480, 489, 248, 348, 448, 488, 458, 468, 478";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("49", new ArrayList<String>() {{
                String str = "149, 490, 499, 449, 459, 469, 479, 489, 249, 349";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("50", new ArrayList<String>() {{
                String str = "500, 550, 150, 250, 350, 450, 560, 570, 580, 590";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("55", new ArrayList<String>() {{
                String str = "155, 556, 557, 558, 559, 255, 355, 455, 555, 550";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("56", new ArrayList<String>() {{
                String str = "156, 556, 567, 568, 569, 356, 256, 456, 560, 566";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("57", new ArrayList<String>() {{
                String str = "157, 257, 357, 457, 557, 578, 579, 570, 567, 577";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("58", new ArrayList<String>() {{
                String str = "158, 558, 568, 578, 588, 589, 580, 258, 358, 458";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("59", new ArrayList<String>() {{
                String str = "159, 259, 359, 459, 559, 569, 579, 589, 590, 599";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("60", new ArrayList<String>() {{
                String str = "600, 160, 260, 360, 460, 560, 660, 670, 680, 690";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("66", new ArrayList<String>() {{
                String str = "660, 667, 668, 669, 666, 166, 266, 366, 466, 566";

                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("67", new ArrayList<String>() {{
                String str = "670, 167, 267, 367, 467, 567, 667, 678, 679, 677";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("68", new ArrayList<String>() {{
                String str = "680, 688, 668, 678, 168, 268, 368, 468, 568, 689";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("69", new ArrayList<String>() {{
                String str = "690, 169, 269, 369, 469, 569, 669, 679, 689, 699";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("70", new ArrayList<String>() {{
                String str = "700, 170, 270, 370, 470, 570, 670, 770, 780, 790";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("77", new ArrayList<String>() {{
                String str = "770, 177, 277, 377, 477, 577, 677, 778, 779, 777";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("78", new ArrayList<String>() {{
                String str = "178, 278, 378, 478, 578, 678, 778, 788, 789, 780";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("79", new ArrayList<String>() {{
                String str = "179, 279, 379, 479, 579, 679, 779, 789, 799, 790";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("80", new ArrayList<String>() {{
                String str = "180, 280, 380, 480, 580, 680, 780, 880, 800, 890";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("88", new ArrayList<String>() {{
                String str = "188, 288, 388, 488, 588, 688, 788, 889, 888, 880";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("89", new ArrayList<String>() {{
                String str = "189, 289, 389, 489, 589, 689, 789, 889, 890, 899";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("90", new ArrayList<String>() {{
                String str = "900, 190, 290, 390, 490, 590, 690, 790, 890, 990";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});

            patternMap.put("99", new ArrayList<String>() {{
                String str = "199, 299, 399, 499, 599, 699, 799, 899, 990, 999";
                String[] arrOfStr = str.split(", ");
                addAll(Arrays.asList(arrOfStr));
            }});


            // The same two-character limit and focus jump as the jodi branch, since the keys of
            // patternMap are two digits long.
            numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            numberInput.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s != null) {
                                if (!s.toString().isEmpty()) {
                                    // Moves focus only at exactly two characters, just like the
                                    // jodi watcher.
                                    if (s.length() == 2) amountInput.requestFocus();
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    }
            );

        }
        // This is the first of two watchers on amountInput. Both run on every change, in the order
        // they were added.
        amountInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // A lone "0" or "-" is wiped the moment it is typed, so an amount cannot
                        // be started with zero or a minus sign. setText("") fires the watchers
                        // again with empty text, which this check skips.
                        if (!charSequence.toString().isEmpty()) {
                            if (charSequence.toString().equals("0")) amountInput.setText("");
                            else if (charSequence.toString().equals("-")) amountInput.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                }
        );
        // set title
        titleView.setText((gameName.equalsIgnoreCase("Panel Group")) ?
                marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + "Family Panel".toUpperCase(Locale.ROOT) :
                (gameName.equalsIgnoreCase("Two Digit Panel")) ?
                        marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + "Cycle Panel".toUpperCase(Locale.ROOT) :
                        marketName.replace("_", "").toUpperCase(Locale.ROOT) + ", " + gameName.toUpperCase(Locale.ROOT));
        // A marquee scrolls only when the view is selected and single-line, which is why the next
        // two calls follow.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);
//        set spinner data
        if (gameName.equals("jodi") || getIntent().hasExtra("timing")) {
            typeSpinner.setVisibility(View.GONE);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            // OPEN is listed only when openAvailable is "1". With "0" the adapter holds just
            // CLOSE, at position 0.
            if (openAvailable.equals("1")) {
                strings.add("OPEN");
            }
            strings.add("CLOSE");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, strings);
            typeSpinner.setAdapter(arrayAdapter);
            // When open is unavailable, selectedType is forced to 1 and the close and open views
            // are restyled before any user action.
            if (openAvailable.equals("0")) {
                selectedType = 1;
                closeGameView.setTextColor(getResources().getColor(R.color.accent));
                closeGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
                openGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            }


        }

        // A Spinner reports its initial item once it is laid out. With both choices present,
        // selectedType therefore starts at 0 from OPEN.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
                // Maps by label rather than by position, because CLOSE sits at position 0 when
                // OPEN is left out. Reading the position would then give the wrong type.
                selectedType = (typeSpinner.getSelectedItem().toString().equals("OPEN")) ? 0 : 1;
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // The two views act as a toggle. Each click restyles both views and writes selectedType,
        // overriding whatever the spinner last set.
        openGameView.setOnClickListener(v -> {
            openGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
            openGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));
            closeGameView.setTextColor(getResources().getColor(R.color.accent));
            closeGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            selectedType = 0;
        });
        // Mirror of the open handler: close becomes the highlighted view and selectedType becomes
        // 1.
        closeGameView.setOnClickListener(v -> {
            closeGameView.setTextColor(getResources().getColor(R.color.md_white_1000));
            closeGameView.setBackground(getResources().getDrawable(R.drawable.login_button_round));
            openGameView.setTextColor(getResources().getColor(R.color.accent));
            openGameView.setBackground(getResources().getDrawable(R.drawable.button_gray_round));
            selectedType = 1;
        });

        /**
         * check edit text
         * */
        amountInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (!charSequence.toString().isEmpty()) {
                            // Parses the current text through DialogHelper.parseAmount and
                            // compares the result with DialogHelper.READ_TIMEOUT_MS.
                            int num = DialogHelper.parseAmount(charSequence);
                            // Any amount above that value is rewritten to it. The setText call
                            // re-fires this watcher with a value equal to the limit, which fails
                            // the greater-than test, so the rewrite happens only once.
                            if (num > DialogHelper.READ_TIMEOUT_MS)
                                amountInput.setText("" + DialogHelper.READ_TIMEOUT_MS);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                }
        );

        /**Add in list **/
        addButton.setOnClickListener(new ActionClickListener(15, this));
//        ontogle submit
        submitButton.setOnClickListener(new ButtonClickListener(this, 0));
    }

    /**
     * Shows the session_msg dialog when SessionManager.sessionExpired is set, unless the preferences
     * say the PIN was already asked and no mpin is stored. It runs from onResume, so each return
     * to this screen can show it again.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            String is_pin_asked = preferences.getString("is_pin_asked", "");
            String mpin = preferences.getString("mpin", "");
            if (is_pin_asked.equals("true") && (mpin.equals(""))) {
                // pin already asked and not set: no session dialog
            } else {
                // Builds the dialog from the session_msg layout. The layout is inflated with no
                // parent, which is why the lint warning is suppressed.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(group_jodi.this);
                LayoutInflater inflater = LayoutInflater.from(group_jodi.this);
                @SuppressLint("InflateParams") int layout = R.layout.session_msg;
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(layout, null);
                TextView tv = dialogView.findViewById(R.id.close);
                Dialog alertDialog = DialogUtils.createDialog(dialogBuilder, dialogView, false);
                // The close view only dismisses the dialog. Nothing is written back to
                // SessionManager or the preferences, so the next resume can show it again.
                tv.setOnClickListener(v -> {
                    alertDialog.dismiss();

                });
                // A transparent window background leaves only the inflated layout's own background
                // visible around the message.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Calls SessionManager.pauseSession after the framework's onPause has run.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The balance is re-read through DialogHelper.getWalletBalance every time the screen comes
        // back, before super.onResume.
        balanceView.setText(DialogHelper.getWalletBalance(this));
        super.onResume();
        SessionManager.resumeSession();
        // showPinDialog runs after resumeSession, so it sees SessionManager.sessionExpired as that
        // call leaves it.
        showPinDialog();
    }

    @Override
    public final void onIndexSelected(int index) {
        // bidAmounts is removed first. An out-of-range index throws there, is caught and printed,
        // and the other two lists are left untouched, which keeps the three lists aligned.
        try {
            bidAmounts.remove(index);
            bidNumbers.remove(index);
            bidTypes.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh BetsAdapter over the same three lists replaces the old one on each removal.
        // ListHelper.setColumns(1, ...) keeps the list in one column.
        RecyclerView.Adapter<BetsAdapter.BetViewHolder> adapter = new BetsAdapter(bidNumbers, bidAmounts, bidTypes, group_jodi.this);
        ListHelper.setColumns(1, bidRecyclerView);
        bidRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Passes the shortened bidNumbers with bidNumberView so the bet count shown follows the
        // removal.
        DialogUtils.setSizeText(bidNumbers, new StringBuilder(), "", bidNumberView);
        // Rebuilt from zero. With amounts "10", "25" and "5" and index 1 removed, the loop adds 10
        // and 5 for a total of 15. Integer.parseInt throws on any amount that is not a plain
        // integer, and this loop sits outside the try.
        totalAmount = 0;
        for (int i = 0; i < bidAmounts.size(); ++i)
            totalAmount += Integer.parseInt(bidAmounts.get(i));


        // Writes the recomputed totalAmount into totalAmountView. An empty list shows 0.
        ListHelper.showNumber(new StringBuilder(), totalAmount, "", totalAmountView);
    }
}
