/*
 * Builds the betting-game menu for one market: onCreate reads the market name and flags from the
 * launching Intent, fills the digit and panna lists, and adds one MarketItem tile per option that
 * is enabled in the "cuevasoft" preferences. Each tile holds a ready Intent carrying the market, a
 * "game" code and the list of numbers that game accepts; ItemAdapter shows the tiles in a
 * two-column grid. The is_open flag hides every jodi-style and sangam option when it is "0".
 * onResume and onPause keep SessionManager in step with the screen, and onResume may then show a
 * session-expired dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import app.listeners.ActionClickListener;

import app.ui.DialogClickListener2;
import app.ui.ItemAdapter;
import app.ui.MarketItem;
import app.ui.SessionManager;

import app.ui.ActionResponseHandler;

import teldaren.online.play.R;

import java.util.ArrayList;

/**
 * Fields are filled in onCreate; until then all lists are empty and isOpen is "0".
 */
public class GameSelection extends AppCompatActivity {

    public ArrayList<String> singleDigits = new ArrayList<>();
    public ArrayList<String> jodiDigits = new ArrayList<>();
    public ArrayList<String> singlePannaList = new ArrayList<>();
    public ArrayList<String> doublePannaList = new ArrayList<>();
    public ArrayList<String> triplePannaList = new ArrayList<String>();
    /**
     * After onCreate it holds 220 entries in this order: 120 single panna, 90 double panna, then
     * 10 triple panna. The reference is final but the contents are not.
     */
    public final ArrayList<String> combinedList = new ArrayList<>();
    /**
     * Taken from the "market" extra; it becomes the screen title and is put into every tile's
     * Intent.
     */
    public String market = "";
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the "is_open" extra; a value of "0" drops the jodi, red bracket,
     * digit based jodi, group jodi and all four sangam tiles.
     */
    public String isOpen = "0";
    public TextView title;
    public ActivityResultLauncher resultLauncher;
    public ItemAdapter adapter;

    /**
     * Returns a new list of 100 two-digit strings, "00" to "99"; the %02d format pads single
     * digits, so i = 7 gives "07". A fresh list is built on each call, so callers can change it
     * freely.
     */
    public static ArrayList<String> getJodiDigits() {
        final ArrayList<String> jodiDigits = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            jodiDigits.add(String.format("%02d", i));
        }
        return jodiDigits;
    }

    /**
     * Returns a new list of the ten strings "0" to "9" on each call.
     */
    public static ArrayList<String> getSingleDigits() {
        final ArrayList<String> result = new ArrayList<>();
        result.add("0");
        result.add("1");
        result.add("2");
        result.add("3");
        result.add("4");
        result.add("5");
        result.add("6");
        result.add("7");
        result.add("8");
        result.add("9");
        return result;
    }

    @Override
    public final void onCreate
            (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_selection);
        title = findViewById(R.id.title);
        android.widget.ImageView back = findViewById(R.id.back);

        final ActivityResultContracts.StartActivityForResult contract2 = new ActivityResultContracts.StartActivityForResult();
        // The launcher is registered here because a result launcher has to be registered before
        // the activity reaches the STARTED state; registering it later throws.
        resultLauncher = registerForActivityResult(contract2, new ActionResponseHandler(this, 15));

        singleDigits.addAll(getSingleDigits());
        jodiDigits.addAll(getJodiDigits());
        singlePannaList.addAll(getSinglePannaList());
        doublePannaList.addAll(getDoublePannaList());
        triplePannaList.addAll(getTriplePannaList());
        // combinedList gets its own fresh copies of the three panna lists, so it does not share
        // list objects with the per-type fields.
        combinedList.addAll(getSinglePannaList());
        combinedList.addAll(getDoublePannaList());
        combinedList.addAll(getTriplePannaList());
        market = getIntent().getStringExtra("market");
        isOpen = getIntent().getStringExtra("is_open");
        final String isClose = getIntent().getStringExtra("is_close");
        final String startTime = getIntent().getStringExtra("open_time");
        final String endTime = getIntent().getStringExtra("close_time");

        recyclerView = findViewById(R.id.recycler_view);
        // This linear manager is replaced by the grid at the end of onCreate; the grid is what the
        // user sees.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        final ArrayList<MarketItem> items = new ArrayList<>();
        // Each option is shown only when its preference key is not "0"; the order of these blocks
        // is the order of the tiles.
        if(isOptionEnabled("all_in_one")) {
            // The All in One list has 330 entries: 220 pannas, then 10 single digits, then 100
            // jodi pairs.
            final ArrayList<String> combined = new ArrayList<>();
            combined.addAll(combinedList);
            combined.addAll(singleDigits);
            combined.addAll(jodiDigits);
            items.add(new MarketItem(R.drawable.allinone, "All in One", new Intent(GameSelection.this, AllinOne.class)
                    .putExtra("market", market)
                    .putExtra("game", "single")
                    .putExtra("list", combined)
                    .putExtra("open_av", isOpen)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ));
        }
        if(isOptionEnabled("single")) {
            // A fresh getSingleDigits() list is passed here; it holds the same ten values as the
            // singleDigits field.
            items.add(new MarketItem(R.drawable.ic_singledigits, "Single", new Intent(GameSelection.this, betting.class).putExtra("market", market).putExtra("game", "single").putExtra("list", getSingleDigits()).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("single_bulk")) {
            items.add(new MarketItem(R.drawable.ic_singledigits, "Single Bulk DIGITS", new Intent(GameSelection.this, main_bulk.class).putExtra("market", market).putExtra("game", "single").putExtra("list", getSingleDigits()).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        // Jodi options need both the preference and an is_open value other than "0".
        if(isOptionEnabled("jodi") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.ic_singledigits, "Jodi DIGITS", new Intent(GameSelection.this, BettingGroup.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("jodi_bulk") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.ic_singledigits, "Jodi Bulk", new Intent(GameSelection.this, jodi_bulk.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("crossing_jodi") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.crossingjodi, "Crossing Jodi", new Intent(GameSelection.this, CrossingJodi.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("odd_even")) {
            items.add(new MarketItem(R.drawable.ic_singledigits, "Odd Even", new Intent(GameSelection.this, OddEven.class).putExtra("market", market).putExtra("game", "single").putExtra("list", singleDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("red_bracket") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.red_bracket, "Red Bracket", new Intent(GameSelection.this, RedBracket.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("digit_based_jodi") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.digit_based_jodi, "Digit Based Jodi", new Intent(GameSelection.this, digit_based_jodi.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("group_jodi") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.group_jodi, "Group Jodi", new Intent(GameSelection.this, group_jodi.class).putExtra("market", market).putExtra("game", "jodi").putExtra("list", jodiDigits).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        // group_jodi serves three tiles (Group Jodi, Cycle Pana and Family Panel), told apart only
        // by the "game" extra and by the list: 100 jodi pairs here, the 220 combined pannas for
        // Family Panel.
        if(isOptionEnabled("two_digit")) {
            items.add(new MarketItem(R.drawable.twodigit, "Cycle Pana", new Intent(GameSelection.this, group_jodi.class).putExtra("market", market).putExtra("game", "Two Digit Panel").putExtra("list", getJodiDigits()).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("panel_group")) {
            items.add(new MarketItem(R.drawable.doublepana, "Family Panel", new Intent(GameSelection.this, group_jodi.class).putExtra("market", market).putExtra("game", "Panel Group").putExtra("list", combinedList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("single_pana")) {
            // BettingGroup is shared with the Jodi tile; the "game" code and the list decide
            // whether it takes pannas or pairs.
            items.add(new MarketItem(R.drawable.single_pana, "Single Panna", new Intent(GameSelection.this, BettingGroup.class).putExtra("market", market).putExtra("game", "singlepatti").putExtra("list", singlePannaList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("choice_pana")) {
            items.add(new MarketItem(R.drawable.choicepana, "Choice Panna", new Intent(GameSelection.this, choice_pana_spdp.class).putExtra("market", market).putExtra("game", "Choice panna").putExtra("list", combinedList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("single_pana_bulk")) {
            items.add(new MarketItem(R.drawable.single_pana, "Single Panna Bulk", new Intent(GameSelection.this, single_panna_bulk.class).putExtra("market", market).putExtra("game", "singlepatti").putExtra("list", getSinglePannaList()).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("sp_motor")) {
            // SpMotor backs both SP Motor and DP Motor; "singlepatti" with 120 single pannas here,
            // "doublepatti" with 90 double pannas below.
            items.add(new MarketItem(R.drawable.spmotor, "SP Motor", new Intent(GameSelection.this, SpMotor.class).putExtra("market", market).putExtra("game", "singlepatti").putExtra("list", getSinglePannaList()).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("dp_motor")) {
            items.add(new MarketItem(R.drawable.spdptp, "DP Motor", new Intent(GameSelection.this, SpMotor.class).putExtra("market", market).putExtra("game", "doublepatti").putExtra("list", doublePannaList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("spdptp")) {
            // Shares choice_pana_spdp and the 220-entry combined list with Choice Panna; only the
            // "game" code differs.
            items.add(new MarketItem(R.drawable.spdptp, "SP DP TP", new Intent(GameSelection.this, choice_pana_spdp.class).putExtra("market", market).putExtra("game", "singlepatti").putExtra("list", combinedList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("double_pana")) {
            items.add(new MarketItem(R.drawable.doublepana, "Double Panna", new Intent(GameSelection.this, BettingGroup.class).putExtra("market", market).putExtra("game", "doublepatti").putExtra("list", doublePannaList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("double_pana_bulk")) {
            items.add(new MarketItem(R.drawable.doublepana, "Double Panna Bulk", new Intent(GameSelection.this, single_panna_bulk.class).putExtra("market", market).putExtra("game", "doublepatti").putExtra("list", doublePannaList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if(isOptionEnabled("triple_pana")) {
            // Triple Panna reuses the betting screen used by Single, with the 10 triple pannas
            // instead of digits.
            items.add(new MarketItem(R.drawable.triplepana, "Triple Panna", new Intent(GameSelection.this, betting.class).putExtra("market", market).putExtra("game", "triplepatti").putExtra("list", triplePannaList).putExtra("open_av", isOpen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }

        // Sangam tiles carry no "open_av" extra and use the MarketItem constructor with an extra 0
        // argument. The "type" extra is "1" for the open half and "0" for the close half.
        if(isOptionEnabled("half_sangam_open") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.half_sangam, "Half Sangam Open", new Intent(GameSelection.this, halfsangam.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("market", market).putExtra("game", "halfsangam").putExtra("type", "1").putExtra("list", combinedList), 0));
        }
        if(isOptionEnabled("half_sangam_close") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.half_sangam, "Half Sangam Close", new Intent(GameSelection.this, halfsangam.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("market", market).putExtra("game", "halfsangam").putExtra("type", "0").putExtra("list", combinedList), 0));
        }
        if(isOptionEnabled("full_sangam") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.sangam, "Full Sangam", new Intent(GameSelection.this, fullsangam.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("market", market).putExtra("game", "fullsangam").putExtra("list", combinedList), 0));
        }
        if(isOptionEnabled("sangam_family") && !isOpen.equals("0")) {
            items.add(new MarketItem(R.drawable.sangamfamily, "Sangam Family", new Intent(GameSelection.this, FamilySangam.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("market", market).putExtra("game", "fullsangam").putExtra("list", combinedList), 0));
        }

        // The adapter gets the tiles in the order they were added; with every option disabled it
        // gets an empty list and the grid shows nothing.
        adapter = new ItemAdapter(this,items);
        // Two columns, so tiles are placed left to right, then down.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        title.setText(market);

        // The click listener is attached by looking the view up again; the back local above is not
        // used for this.
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(5, this));
    }

    /**
     * A key that was never stored defaults to "1" and so counts as enabled; only the exact string
     * "0" disables an option, so "false" or "" still enable it. The preferences are read once per
     * call, which is once per option during onCreate.
     */
    public final Boolean isOptionEnabled(String key) {
        final SharedPreferences prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        final String value = prefs.getString(key, "1");
        if(value.equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * Shows the session dialog while SessionManager.sessionExpired is true. LockScreen
     * clears that flag after a successful fingerprint check.
     */
    public final void showSessionMessage() {
        if(SessionManager.sessionExpired) {
            final SharedPreferences sharedpreferences = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
            final String is_pin_asked = sharedpreferences.getString("is_pin_asked", "");
            final String mpin = sharedpreferences.getString("mpin", "");
            // The dialog is skipped only when is_pin_asked is "true" and no mpin is stored; with
            // is_pin_asked unset, or with a stored mpin, an expired session shows it.
            if(!is_pin_asked.equals("true") || !mpin.equals("")) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View firstLoginMessageView = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView close = (TextView) firstLoginMessageView.findViewById(R.id.close);
                final AlertDialog dialog = DialogUtils.createDialog(alertDialogBuilder, firstLoginMessageView, false);
                close.setOnClickListener(new DialogClickListener2(this, dialog, 1));
                // A transparent window background lets the inflated session_msg layout's own
                // background show instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    /**
     * Returns a new list of 120 three-digit strings in which no digit repeats, such as "128" or
     * "579".
     */
    public final ArrayList<String> getSinglePannaList() {
        final ArrayList<String> singlePannaList = new ArrayList<>();
        singlePannaList.add("128");
        singlePannaList.add("137");
        singlePannaList.add("146");
        singlePannaList.add("236");
        singlePannaList.add("245");
        singlePannaList.add("290");
        singlePannaList.add("380");
        singlePannaList.add("470");
        singlePannaList.add("489");
        singlePannaList.add("560");
        singlePannaList.add("678");
        singlePannaList.add("579");
        singlePannaList.add("129");
        singlePannaList.add("138");
        singlePannaList.add("147");
        singlePannaList.add("156");
        singlePannaList.add("237");
        singlePannaList.add("246");
        singlePannaList.add("345");
        singlePannaList.add("390");
        singlePannaList.add("480");
        singlePannaList.add("570");
        singlePannaList.add("679");
        singlePannaList.add("120");
        singlePannaList.add("139");
        singlePannaList.add("148");
        singlePannaList.add("157");
        singlePannaList.add("238");
        singlePannaList.add("247");
        singlePannaList.add("256");
        singlePannaList.add("346");
        singlePannaList.add("490");
        singlePannaList.add("580");
        singlePannaList.add("670");
        singlePannaList.add("689");
        singlePannaList.add("130");
        singlePannaList.add("149");
        singlePannaList.add("158");
        singlePannaList.add("167");
        singlePannaList.add("239");
        singlePannaList.add("248");
        singlePannaList.add("257");
        singlePannaList.add("347");
        singlePannaList.add("356");
        singlePannaList.add("590");
        singlePannaList.add("680");
        singlePannaList.add("789");
        singlePannaList.add("140");
        singlePannaList.add("159");
        singlePannaList.add("168");
        singlePannaList.add("230");
        singlePannaList.add("249");
        singlePannaList.add("258");
        singlePannaList.add("267");
        singlePannaList.add("348");
        singlePannaList.add("357");
        singlePannaList.add("456");
        singlePannaList.add("690");
        singlePannaList.add("780");
        singlePannaList.add("123");
        singlePannaList.add("150");
        singlePannaList.add("169");
        singlePannaList.add("178");
        singlePannaList.add("240");
        singlePannaList.add("259");
        singlePannaList.add("268");
        singlePannaList.add("349");
        singlePannaList.add("358");
        singlePannaList.add("457");
        singlePannaList.add("367");
        singlePannaList.add("790");
        singlePannaList.add("124");
        singlePannaList.add("160");
        singlePannaList.add("179");
        singlePannaList.add("250");
        singlePannaList.add("269");
        singlePannaList.add("278");
        singlePannaList.add("340");
        singlePannaList.add("359");
        singlePannaList.add("368");
        singlePannaList.add("458");
        singlePannaList.add("467");
        singlePannaList.add("890");
        singlePannaList.add("125");
        singlePannaList.add("134");
        singlePannaList.add("170");
        singlePannaList.add("189");
        singlePannaList.add("260");
        singlePannaList.add("279");
        singlePannaList.add("350");
        singlePannaList.add("369");
        singlePannaList.add("378");
        singlePannaList.add("459");
        singlePannaList.add("567");
        singlePannaList.add("468");
        singlePannaList.add("126");
        singlePannaList.add("135");
        singlePannaList.add("180");
        singlePannaList.add("234");
        singlePannaList.add("270");
        singlePannaList.add("289");
        singlePannaList.add("360");
        singlePannaList.add("379");
        singlePannaList.add("450");
        singlePannaList.add("469");
        singlePannaList.add("478");
        singlePannaList.add("568");
        singlePannaList.add("127");
        singlePannaList.add("136");
        singlePannaList.add("145");
        singlePannaList.add("190");
        singlePannaList.add("235");
        singlePannaList.add("280");
        singlePannaList.add("370");
        singlePannaList.add("479");
        singlePannaList.add("460");
        singlePannaList.add("569");
        singlePannaList.add("389");
        singlePannaList.add("578");
        singlePannaList.add("589");
        return singlePannaList;
    }

    /**
     * Returns a new list of 90 three-digit strings in which exactly two digits are equal, such as
     * "100" or "119".
     */
    public final ArrayList<String> getDoublePannaList() {
        final ArrayList<String> doublepannalist = new ArrayList<>();
        doublepannalist.add("100");
        doublepannalist.add("119");
        doublepannalist.add("155");
        doublepannalist.add("227");
        doublepannalist.add("335");
        doublepannalist.add("344");
        doublepannalist.add("399");
        doublepannalist.add("588");
        doublepannalist.add("669");
        doublepannalist.add("200");
        doublepannalist.add("110");
        doublepannalist.add("228");
        doublepannalist.add("255");
        doublepannalist.add("336");
        doublepannalist.add("499");
        doublepannalist.add("660");
        doublepannalist.add("688");
        doublepannalist.add("778");
        doublepannalist.add("300");
        doublepannalist.add("166");
        doublepannalist.add("229");
        doublepannalist.add("337");
        doublepannalist.add("355");
        doublepannalist.add("445");
        doublepannalist.add("599");
        doublepannalist.add("779");
        doublepannalist.add("788");
        doublepannalist.add("400");
        doublepannalist.add("112");
        doublepannalist.add("220");
        doublepannalist.add("266");
        doublepannalist.add("338");
        doublepannalist.add("446");
        doublepannalist.add("455");
        doublepannalist.add("699");
        doublepannalist.add("770");
        doublepannalist.add("500");
        doublepannalist.add("113");
        doublepannalist.add("122");
        doublepannalist.add("177");
        doublepannalist.add("339");
        doublepannalist.add("366");
        doublepannalist.add("447");
        doublepannalist.add("799");
        doublepannalist.add("889");
        doublepannalist.add("600");
        doublepannalist.add("114");
        doublepannalist.add("277");
        doublepannalist.add("330");
        doublepannalist.add("448");
        doublepannalist.add("466");
        doublepannalist.add("556");
        doublepannalist.add("880");
        doublepannalist.add("899");
        doublepannalist.add("700");
        doublepannalist.add("115");
        doublepannalist.add("133");
        doublepannalist.add("188");
        doublepannalist.add("223");
        doublepannalist.add("377");
        doublepannalist.add("449");
        doublepannalist.add("557");
        doublepannalist.add("566");
        doublepannalist.add("800");
        doublepannalist.add("116");
        doublepannalist.add("224");
        doublepannalist.add("233");
        doublepannalist.add("288");
        doublepannalist.add("440");
        doublepannalist.add("477");
        doublepannalist.add("558");
        doublepannalist.add("990");
        doublepannalist.add("900");
        doublepannalist.add("117");
        doublepannalist.add("144");
        doublepannalist.add("199");
        doublepannalist.add("225");
        doublepannalist.add("388");
        doublepannalist.add("559");
        doublepannalist.add("577");
        doublepannalist.add("667");
        doublepannalist.add("550");
        doublepannalist.add("668");
        doublepannalist.add("244");
        doublepannalist.add("299");
        doublepannalist.add("226");
        doublepannalist.add("488");
        doublepannalist.add("677");
        doublepannalist.add("118");
        doublepannalist.add("334");
        return doublepannalist;
    }

    /**
     * Returns a new list of the 10 strings made of one digit three times, "000" to "999".
     */
    public final ArrayList<String> getTriplePannaList() {
        final ArrayList<String> triplePannaList = new ArrayList<String>();
        triplePannaList.add("000");
        triplePannaList.add("111");
        triplePannaList.add("222");
        triplePannaList.add("333");
        triplePannaList.add("444");
        triplePannaList.add("555");
        triplePannaList.add("666");
        triplePannaList.add("777");
        triplePannaList.add("888");
        triplePannaList.add("999");
        return triplePannaList;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // resumeSession runs before the check, so the dialog decision reads sessionExpired after
        // resumeSession has run.
        SessionManager.resumeSession();
        showSessionMessage();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume, so every visible period of this screen is
        // bracketed by one pause and one resume call.
        SessionManager.pauseSession();
    }
}
