/*
 * Shows one market's menu of bet types and starts the matching bet screen when a tile is tapped.
 * onCreate reads the market, open/close flags and timing from the launching intent, then hides
 * tiles switched off by "0" values in the "cuevasoft" preferences. When is_open is "0" it also
 * hides the jodi, red bracket and sangam tiles. Each tap goes through tile(), which refills the
 * shared numbers list from the load methods and copies it into a new intent with common extras;
 * the handler then adds or overrides extras and launches through resultLauncher. onPause and
 * onResume hand off to SessionManager, and each resume may show the session dialog.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.SessionManager;

import teldaren.online.play.R;

/**
 * State lives in public fields that onCreate fills and the click lambdas read when a tile is
 * tapped, so a handler sees isOpen, isClose and market as they are at tap time, not as they were
 * when the listener was registered.
 */
public class games extends AppCompatActivity {
    public static final int initialValue = 0;
    public static final int requestCode = 0;



    /**
     * Bound in onCreate to image tiles in activity_games; each one gets its own click listener
     * there.
     */
    public ImageView single, jodi, singlePatti, doublePatti, tripePatti, halfSangam, fullSangam, oddEven,
            redBracket, spdptpMotor, spMotor, dpMotor, singleBulk, jodiBulk, singlePattiBulk,
            doublePattiBulk, groupJodi, panelGroup, choicePana, twoDigitPanel, digitBasedJodi,
            halfSangamA;

    /**
     * timing shows the intent's "timing" extra and mTitle shows the market name, both set once in
     * onCreate.
     */
    public TextView timing, mTitle;

    /**
     * Set to this in onCreate and used by tile() as the Context for every launch intent; it stays
     * null until onCreate runs, but taps can only come after that.
     */
    public games self;

    /**
     * Unlike the image tiles, these containers carry the click listener themselves;
     * sangamPrediction and jodiCrossing are also among the views hidden when isOpen is "0".
     */
    public LinearLayout allInOneFull, sangamPrediction, jodiCrossing;
    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires; its
     * callback ignores the result, so returning from a bet screen only brings this menu back and
     * runs onResume.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Working list of bet numbers: tile() clears and refills it on every tap, while the load
     * methods only append to it.
     */
    public final ArrayList<String> numbers = new ArrayList<>();
    /**
     * These defaults are replaced in onCreate by the intent's market, is_open and is_close extras;
     * the tiles compare isOpen with "0" and "1".
     */
    public String market = "", isOpen = "0", isClose = "0";
    public String openTime, closeTime;
    /** GameMenuClickListener's names: the screen, its number list and the market state. */
    public final games context = this;
    /**
     * The same list object as numbers, not a copy, so tile()'s clear and refill show through this
     * name too.
     */
    public final ArrayList<String> gameItemList = numbers;
    public String marketName = "", group = "0", open = "0", open_result2, close_result2;

    /** The single panas. */
    public final void AllActivity() {
        // Appends Panel B's 120 entries after whatever numbers already holds; nothing is cleared,
        // so calling it twice gives 240 entries.
        loadPanelNumbersB();
    }

    /** The double panas. */
    public final void CrossingActivity() {
        // Appends Panel A's 90 entries without clearing numbers first.
        loadPanelNumbersA();
    }

    /** The triple panas. */
    public final void PanelGroup() {
        // Appends the ten triple entries without clearing numbers first.
        loadTripleDigitNumbers();
    }

    public final void prepareSingleGame() {
        // Appends "0" to "9" without clearing; calling prepareSingleGame and then prepareJodiGame
        // leaves 10 + 100 = 110 entries.
        loadSingleDigitNumbers();
    }

    public final void prepareJodiGame() {
        // Appends the 100 two-digit entries without clearing numbers first.
        loadTwoDigitNumbers();
    }

    /**
     * Appends the ten single digits in ascending order; a second call adds ten duplicates, since
     * the list is not cleared here.
     */
    public final void loadSingleDigitNumbers() {
        numbers.add("0");
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        numbers.add("7");
        numbers.add("8");
        numbers.add("9");

    }

    /**
     * Runs i from 0 to 99, giving 100 entries from "00" to "99".
     */
    public final void loadTwoDigitNumbers() {
        for (int i = 0; i < 100; i++) {
            // "%02d" left-pads with a zero, so 7 becomes "07" and every entry has exactly two
            // characters.
            String formattedNumber = String.format("%02d", i);
            numbers.add(formattedNumber);
        }
    }

    /**
     * Each entry repeats one digit three times; tile() also falls back here for any list letter it
     * does not otherwise know.
     */
    public final void loadTripleDigitNumbers() {
        numbers.add("000");
        numbers.add("111");
        numbers.add("222");
        numbers.add("333");
        numbers.add("444");
        numbers.add("555");
        numbers.add("666");
        numbers.add("777");
        numbers.add("888");
        numbers.add("999");
    }

    /**
     * Every entry has exactly two equal digits, written with digits ascending and 0 last (110,
     * 990). The groups of nine share the last digit of their digit sum: the group starting with
     * 100 ends in 1 (2+2+7 = 11), the next in 2 (2+2+8 = 12), and so on.
     */
    public final void loadPanelNumbersA() {
        //Panel A combinations (90 values)
        numbers.add("100");
        numbers.add("119");
        numbers.add("155");
        numbers.add("227");
        numbers.add("335");
        numbers.add("344");
        numbers.add("399");
        numbers.add("588");
        numbers.add("669");

        numbers.add("200");
        numbers.add("110");
        numbers.add("228");
        numbers.add("255");
        numbers.add("336");
        numbers.add("499");
        numbers.add("660");
        numbers.add("688");
        numbers.add("778");

        numbers.add("300");
        numbers.add("166");
        numbers.add("229");
        numbers.add("337");
        numbers.add("355");
        numbers.add("445");
        numbers.add("599");
        numbers.add("779");
        numbers.add("788");

        numbers.add("400");
        numbers.add("112");
        numbers.add("220");
        numbers.add("266");
        numbers.add("338");
        numbers.add("446");
        numbers.add("455");
        numbers.add("699");
        numbers.add("770");

        numbers.add("500");
        numbers.add("113");
        numbers.add("122");
        numbers.add("177");
        numbers.add("339");
        numbers.add("366");
        numbers.add("447");
        numbers.add("799");
        numbers.add("889");

        numbers.add("600");
        numbers.add("114");
        numbers.add("277");
        numbers.add("330");
        numbers.add("448");
        numbers.add("466");
        numbers.add("556");
        numbers.add("880");
        numbers.add("899");

        numbers.add("700");
        numbers.add("115");
        numbers.add("133");
        numbers.add("188");
        numbers.add("223");
        numbers.add("377");
        numbers.add("449");
        numbers.add("557");
        numbers.add("566");

        numbers.add("800");
        numbers.add("116");
        numbers.add("224");
        numbers.add("233");
        numbers.add("288");
        numbers.add("440");
        numbers.add("477");
        numbers.add("558");
        numbers.add("990");

        numbers.add("900");
        numbers.add("117");
        numbers.add("144");
        numbers.add("199");
        numbers.add("225");
        numbers.add("388");
        numbers.add("559");
        numbers.add("577");
        numbers.add("667");

        // In this last group the digit sums end in 0 (5+5+0 = 10, 6+6+8 = 20), so the groups run
        // through sums ending 1 to 9 and then 0.
        numbers.add("550");
        numbers.add("668");
        numbers.add("244");
        numbers.add("299");
        numbers.add("226");
        numbers.add("488");
        numbers.add("677");
        numbers.add("118");
        numbers.add("334");

    }

    /**
     * Every entry has three different digits, written in ascending order with 0 last (290, 890).
     * In the first group the digit sums end in 1, for example 1+2+8 = 11 and 4+8+9 = 21. Entries
     * are appended after the current contents of numbers.
     */
    public final void loadPanelNumbersB() {
        // Panel B combinations: (120 values)
        numbers.add("128");
        numbers.add("137");
        numbers.add("146");
        numbers.add("236");
        numbers.add("245");
        numbers.add("290");
        numbers.add("380");
        numbers.add("470");
        numbers.add("489");
        numbers.add("560");
        numbers.add("678");
        numbers.add("579");

        numbers.add("129");
        numbers.add("138");
        numbers.add("147");
        numbers.add("156");
        numbers.add("237");
        numbers.add("246");
        numbers.add("345");
        numbers.add("390");
        numbers.add("480");
        numbers.add("570");
        numbers.add("679");

        numbers.add("120");
        numbers.add("139");
        numbers.add("148");
        numbers.add("157");
        numbers.add("238");
        numbers.add("247");
        numbers.add("256");
        numbers.add("346");
        numbers.add("490");
        numbers.add("580");
        numbers.add("670");
        numbers.add("689");

        numbers.add("130");
        numbers.add("149");
        numbers.add("158");
        numbers.add("167");
        numbers.add("239");
        numbers.add("248");
        numbers.add("257");
        numbers.add("347");
        numbers.add("356");
        numbers.add("590");
        numbers.add("680");
        numbers.add("789");

        numbers.add("140");
        numbers.add("159");
        numbers.add("168");
        numbers.add("230");
        numbers.add("249");
        numbers.add("258");
        numbers.add("267");
        numbers.add("348");
        numbers.add("357");
        numbers.add("456");
        numbers.add("690");
        numbers.add("780");

        numbers.add("123");
        numbers.add("150");
        numbers.add("169");
        numbers.add("178");
        numbers.add("240");
        numbers.add("259");
        numbers.add("268");
        numbers.add("349");
        numbers.add("358");
        numbers.add("457");
        numbers.add("367");
        numbers.add("790");

        numbers.add("124");
        numbers.add("160");
        numbers.add("179");
        numbers.add("250");
        numbers.add("269");
        numbers.add("278");
        numbers.add("340");
        numbers.add("359");
        numbers.add("368");
        numbers.add("458");
        numbers.add("467");
        numbers.add("890");

        numbers.add("125");
        numbers.add("134");
        numbers.add("170");
        numbers.add("189");
        numbers.add("260");
        numbers.add("279");
        numbers.add("350");
        numbers.add("369");
        numbers.add("378");
        numbers.add("459");
        numbers.add("567");
        numbers.add("468");

        numbers.add("126");
        numbers.add("135");
        numbers.add("180");
        numbers.add("234");
        numbers.add("270");
        numbers.add("289");
        numbers.add("360");
        numbers.add("379");
        numbers.add("450");
        numbers.add("469");
        numbers.add("478");
        numbers.add("568");

        numbers.add("127");
        numbers.add("136");
        numbers.add("145");
        numbers.add("190");
        numbers.add("235");
        numbers.add("280");
        numbers.add("370");
        numbers.add("479");
        numbers.add("460");
        numbers.add("569");
        numbers.add("389");
        numbers.add("578");
        numbers.add("589");
    }

    /**
     * Shows the non-cancelable session message, but only while SessionManager.sessionExpired is set.
     */
    public final void showSessionDialog() {

        // Nothing happens unless SessionManager's sessionExpired flag is set when onResume calls
        // this.
        if (SessionManager.sessionExpired) {
            SharedPreferences pref = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);

            // Only the exact string "true" counts; a missing key reads as "", so the PIN is
            // treated as not asked.
            boolean isMPinAsked = pref.getString("is_pin_asked", "").equals("true");
            if (isMPinAsked) {
                // When a PIN was asked but none is stored (missing or empty "mpin"), the method
                // returns and no dialog is shown.
                if (pref.getString("mpin", "").equals("")) {
                    return;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with no parent because the AlertDialog supplies the container; the
            // annotation silences the lint warning about the null root.
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.session_msg, null);

            builder.setView(dialogView);
            // The dialog is not cancelable, so the back key and taps outside it do not close it;
            // only the close view dismisses it.
            builder.setCancelable(false);

            TextView close = dialogView.findViewById(R.id.close);

            // Created before the listener is set, because the lambda needs the dialog instance to
            // dismiss it.
            final AlertDialog dialog = builder.create();

            close.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // getWindow() is called after create(); the transparent window background lets the
            // session_msg layout's own shape show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_games);

        single = findViewById(R.id.single);
        jodi = findViewById(R.id.jodi);
        singlePatti = findViewById(R.id.singlepatti);
        doublePatti = findViewById(R.id.doublepatti);
        tripePatti = findViewById(R.id.tripepatti);
        halfSangam = findViewById(R.id.halfsangam);
        fullSangam = findViewById(R.id.fullsangam);
        timing = findViewById(R.id.timing);
        mTitle = findViewById(R.id.title);
        // Kept local because it is only used for the back listener below.
        ImageView back = findViewById(R.id.back);
        oddEven = findViewById(R.id.odd_even);
        redBracket = findViewById(R.id.red_bracket);
        spdptpMotor = findViewById(R.id.spdptp);
        spMotor = findViewById(R.id.sp_motor);
        dpMotor = findViewById(R.id.dp_motor);
        singleBulk = findViewById(R.id.single_bulk);
        jodiBulk = findViewById(R.id.jodi_bulk);
        singlePattiBulk = findViewById(R.id.singlepatti_bulk);
        doublePattiBulk = findViewById(R.id.doublepatti_bulk);
        groupJodi = findViewById(R.id.groupjodi);
        panelGroup = findViewById(R.id.panelgroup);
        choicePana = findViewById(R.id.choicepana);
        halfSangamA = findViewById(R.id.halfsangam_a);
        twoDigitPanel = findViewById(R.id.twodigitpanel);
        digitBasedJodi = findViewById(R.id.digit_based_jodi);

        allInOneFull = findViewById(R.id.all_in_one_full);
        sangamPrediction = findViewById(R.id.sangam_family_full);
        jodiCrossing = findViewById(R.id.jodi_crossing_full);


        self = this;
        // Registration has to happen during onCreate; launching through it later from a click is
        // allowed.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });

        // Read once here; the click handlers read these fields at tap time and forward them
        // unchanged.
        market = getIntent().getStringExtra("market");
        isOpen = getIntent().getStringExtra("is_open");
        isClose = getIntent().getStringExtra("is_close");
        openTime = getIntent().getStringExtra("open_time");
        closeTime = getIntent().getStringExtra("close_time");

        // The same preference file that showSessionDialog reads.
        SharedPreferences pref = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);

        // Each check hides a tile's container only when its key holds exactly "0"; a missing key
        // defaults to "1" and leaves the tile shown. GONE also removes the tile from the layout,
        // so the remaining tiles close up.
        if (pref.getString("single", "1").equals("0")) {
            findViewById(R.id.single_full).setVisibility(View.GONE);
        }
        if (pref.getString("single_bulk", "1").equals("0")) {
            findViewById(R.id.single_bulk_full).setVisibility(View.GONE);
        }
        if (pref.getString("jodi", "1").equals("0")) {
            findViewById(R.id.jodi_full).setVisibility(View.GONE);
        }
        if (pref.getString("jodi_bulk", "1").equals("0")) {
            findViewById(R.id.jodi_bulk_full).setVisibility(View.GONE);
        }
        if (pref.getString("single_pana", "1").equals("0")) {
            findViewById(R.id.singlepatti_full).setVisibility(View.GONE);
        }
        if (pref.getString("single_pana_bulk", "1").equals("0")) {
            findViewById(R.id.singlepatti_bulk_full).setVisibility(View.GONE);
        }
        if (pref.getString("double_pana", "1").equals("0")) {
            findViewById(R.id.doublepatti_full).setVisibility(View.GONE);
        }
        if (pref.getString("double_pana_bulk", "1").equals("0")) {
            findViewById(R.id.doublepatti_bulk_full).setVisibility(View.GONE);
        }
        if (pref.getString("triple_pana", "1").equals("0")) {
            findViewById(R.id.tripepatti_full).setVisibility(View.GONE);
        }
        if (pref.getString("panel_group", "1").equals("0")) {
            findViewById(R.id.panelgroup_full).setVisibility(View.GONE);
        }
        if (pref.getString("spdptp", "1").equals("0")) {
            findViewById(R.id.spdptp_full).setVisibility(View.GONE);
        }
        if (pref.getString("choice_pana", "1").equals("0")) {
            findViewById(R.id.choicepana_full).setVisibility(View.GONE);
        }
        if (pref.getString("sp_motor", "1").equals("0")) {
            findViewById(R.id.sp_motor_full).setVisibility(View.GONE);
        }
        if (pref.getString("dp_motor", "1").equals("0")) {
            findViewById(R.id.dp_motor_full).setVisibility(View.GONE);
        }
        if (pref.getString("odd_even", "1").equals("0")) {
            findViewById(R.id.odd_even_full).setVisibility(View.GONE);
        }
        if (pref.getString("two_digit", "1").equals("0")) {
            findViewById(R.id.twodigitpanel_full).setVisibility(View.GONE);
        }
        if (pref.getString("group_jodi", "1").equals("0")) {
            findViewById(R.id.groupjodi_full).setVisibility(View.GONE);
        }
        if (pref.getString("digit_based_jodi", "1").equals("0")) {
            findViewById(R.id.digit_based_jodi_full).setVisibility(View.GONE);
        }
        if (pref.getString("red_bracket", "1").equals("0")) {
            findViewById(R.id.red_bracket_full).setVisibility(View.GONE);
        }
        // The half_sangam_open key controls the halfsangam_a container, and the half_sangam_close
        // key below controls the halfsangam one.
        if (pref.getString("half_sangam_open", "1").equals("0")) {
            findViewById(R.id.halfsangam_a_full).setVisibility(View.GONE);
        }
        if (pref.getString("full_sangam", "1").equals("0")) {
            findViewById(R.id.fullsangam_full).setVisibility(View.GONE);
        }
        if (pref.getString("half_sangam_close", "1").equals("0")) {
            findViewById(R.id.halfsangam_full).setVisibility(View.GONE);
        }

        mTitle.setText(market);

        // The same "timing" extra that tile() forwards to each bet screen.
        timing.setText(getIntent().getStringExtra("timing"));

        // The toolbar back arrow behaves like the system back button.
        back.setOnClickListener(view -> {
            onBackPressed();
        });

        // Runs after the preference checks, so these containers stay hidden even when their
        // preference is "1". Only exactly "0" triggers this; an is_open of "1" leaves them as the
        // preferences set them.
        if (isOpen.equals("0")) {
            findViewById(R.id.jodi_full).setVisibility(View.GONE);
            findViewById(R.id.halfsangam_full).setVisibility(View.GONE);
            findViewById(R.id.halfsangam_a_full).setVisibility(View.GONE);
            findViewById(R.id.red_bracket_full).setVisibility(View.GONE);
            findViewById(R.id.sangam_family_full).setVisibility(View.GONE);
            jodiCrossing.setVisibility(View.GONE);
            findViewById(R.id.groupjodi_full).setVisibility(View.GONE);
            findViewById(R.id.jodi_bulk_full).setVisibility(View.GONE);
            findViewById(R.id.fullsangam_full).setVisibility(View.GONE);
            findViewById(R.id.digit_based_jodi_full).setVisibility(View.GONE);
        }

        // Always opens AllinOne with game "jodi", whatever the open state.
        allInOneFull.setOnClickListener(v -> {
            // "ALL" expands to "BATSJ", so the list holds 120 + 90 + 10 + 10 + 100 = 330 entries.
            Intent intent = tile(AllinOne.class, "ALL");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "All In One");
            intent.putExtra("game", "jodi");
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // Both open states open betting; an is_open other than exactly "1", including "0", also
        // sends a five-character big_bahadur of "00000".
        single.setOnClickListener(view -> {
            String game = "single";
            if (isOpen.equals("1")) {
                // List "S" gives the ten single digits.
                Intent intent = tile(betting.class, "S");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Single");
                intent.putExtra("game", game);
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            } else {
                Intent intent = tile(betting.class, "S");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Single");
                intent.putExtra("game", game);
                intent.putExtra("big_bahadur", "00000");
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            }
        });


        singleBulk.setOnClickListener(view -> {
            String game = "single";
            // Same list and game as Single, but a bulk screen, and it never sends big_bahadur.
            Intent intent = tile(main_bulk.class, "S");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Single Bulk");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // The same open-state split as the Single tile, on OddEven.
        oddEven.setOnClickListener(view -> {
            String game = "single";
            if (isOpen.equals("1")) {
                // List "S" gives ten entries; only big_bahadur depends on isOpen.
                Intent intent = tile(OddEven.class, "S");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Odd Even");
                intent.putExtra("game", game);
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            } else {
                Intent intent = tile(OddEven.class, "S");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Odd Even");
                intent.putExtra("game", game);
                intent.putExtra("big_bahadur", "00000");
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            }
        });

        // The same open-state split as the Single tile, on RedBracket.
        redBracket.setOnClickListener(view -> {
            String game = "jodi";
            if (isOpen.equals("1")) {
                // List "J" gives the 100 two-digit entries from "00" to "99".
                Intent intent = tile(RedBracket.class, "J");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Red Bracket");
                intent.putExtra("game", game);
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            } else {
                Intent intent = tile(RedBracket.class, "J");
                intent.putExtra("is_open", isOpen);
                intent.putExtra("is_close", isClose);
                intent.putExtra("game_type", "Red Bracket");
                intent.putExtra("game", game);
                intent.putExtra("big_bahadur", "00000");
                intent.putExtra("market", market);
                resultLauncher.launch(intent);
            }
        });

        jodiCrossing.setOnClickListener(v -> {
            // The container click launches CrossingJodi with the two-digit list; this tile is
            // hidden when isOpen is "0".
            Intent intent = tile(CrossingJodi.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Jodi Crossing");
            intent.putExtra("game", "jodi");
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        jodiBulk.setOnClickListener(view -> {
            String game = "jodi";
            Intent intent = tile(jodi_bulk.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Jodi Bulk");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        jodi.setOnClickListener(view -> {
            String game = "jodi";
            // Jodi, Single Patti and Double Patti all use BettingGroup and differ only in list
            // letter, game and game_type.
            Intent intent = tile(BettingGroup.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Jodi");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        digitBasedJodi.setOnClickListener(view -> {
            String game = "jodi";
            Intent intent = tile(digit_based_jodi.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Digit Based Jodi");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        groupJodi.setOnClickListener(view -> {
            String game = "jodi";
            Intent intent = tile(group_jodi.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Group Jodi");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        twoDigitPanel.setOnClickListener(view -> {
            String game = "Two Digit Panel";
            // Two Digit Panel and Panel Group below reuse group_jodi with the two-digit list; only
            // their game and game_type values differ from Group Jodi.
            Intent intent = tile(group_jodi.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Two Digit Panel");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        panelGroup.setOnClickListener(view -> {
            String game = "Panel Group";
            Intent intent = tile(group_jodi.class, "J");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Panel Group");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        singlePatti.setOnClickListener(view -> {
            String game = "singlepatti";
            // List "B" gives the 120 three-different-digit entries.
            Intent intent = tile(BettingGroup.class, "B");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Single Patti");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // Choice Pana is the only launch that passes an empty big_bahadur.
        choicePana.setOnClickListener(view -> {
            String game = "Choice panna";
            // "BAT" gives 120 + 90 + 10 = 220 entries, in the order B, A and then triples.
            Intent intent = tile(choice_pana_spdp.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Choice Pana");
            intent.putExtra("game", game);
            intent.putExtra("big_bahadur", "");
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        singlePattiBulk.setOnClickListener(view -> {
            String game = "singlepatti";
            // Same bulk screen as DP Bulk, but with the "B" list instead of "A".
            Intent intent = tile(single_panna_bulk.class, "B");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);

            intent.putExtra("game_type", "SP Bulk");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        spMotor.setOnClickListener(view -> {
            String game = "singlepatti";
            // SP Motor and DP Motor share the SpMotor screen and the "000" big_bahadur; they
            // differ only in list ("B" vs "A"), game and game_type.
            Intent intent = tile(SpMotor.class, "B");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("big_bahadur", "000");
            intent.putExtra("game_type", "SP Motor");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        dpMotor.setOnClickListener(view -> {
            String game = "doublepatti";
            Intent intent = tile(SpMotor.class, "A");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("big_bahadur", "000");
            intent.putExtra("game_type", "DP Motor");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        spdptpMotor.setOnClickListener(view -> {
            String game = "singlepatti";
            // Same screen and 220-entry list as Choice Pana, but with big_bahadur "000" and game
            // "singlepatti".
            Intent intent = tile(choice_pana_spdp.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("big_bahadur", "000");
            intent.putExtra("game_type", "SPDPTP");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        doublePatti.setOnClickListener(view -> {
            String game = "doublepatti";
            // List "A" gives Panel A's 90 entries.
            Intent intent = tile(BettingGroup.class, "A");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Double Patti");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // DP Bulk sends game "doublepatti" and SP Bulk "singlepatti", to the same bulk screen.
        doublePattiBulk.setOnClickListener(view -> {
            String game = "doublepatti";
            Intent intent = tile(single_panna_bulk.class, "A");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "DP Bulk");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        tripePatti.setOnClickListener(view -> {
            String game = "triplepatti";
            // List "T" gives the ten triple entries.
            Intent intent = tile(betting.class, "T");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Tripe Patti");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        halfSangam.setOnClickListener(view -> {
            String game = "halfsangam";
            // No "type" is put here, so the intent keeps tile()'s "1"; the game_type says "Half
            // Sangam A".
            Intent intent = tile(halfsangam.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Half Sangam A");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        halfSangamA.setOnClickListener(view -> {
            String game = "halfsangam";
            Intent intent = tile(halfsangam.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("game_type", "Half Sangam B");
            // Replaces tile()'s "type" of "1" with "0"; this is the only difference in extras from
            // the other half sangam tile, apart from game_type.
            intent.putExtra("type", "0");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // Full Sangam and Sangam Family both send a big_bahadur of "00000".
        fullSangam.setOnClickListener(view -> {
            String game = "fullsangam";
            // The "game" value repeats the "fullsangam" that tile() already sets.
            Intent intent = tile(fullsangam.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("big_bahadur", "00000");
            intent.putExtra("game_type", "Full Sangam");
            intent.putExtra("game", game);
            intent.putExtra("market", market);
            resultLauncher.launch(intent);
        });

        // Sangam Family is the only launch that sends no "game" extra, and the only one that sets
        // is_dry_sangam to "1".
        sangamPrediction.setOnClickListener(v -> {
            // No "game" is put here, so the intent keeps the "fullsangam" value that tile() set.
            Intent intent = tile(FamilySangam.class, "BAT");
            intent.putExtra("is_open", isOpen);
            intent.putExtra("is_close", isClose);
            intent.putExtra("big_bahadur", "00000");
            intent.putExtra("game_type", "SangamPrediction");
            intent.putExtra("market", market);
            intent.putExtra("is_dry_sangam", "1");
            resultLauncher.launch(intent);
        });

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume on every pause and resume.
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called before showSessionDialog, so the dialog check reads sessionExpired after
        // resumeSession has run.
        SessionManager.resumeSession();
        showSessionDialog();
    }

    /**
     * The intent for a tile's bet screen, with the numbers it takes (S singles, J jodis, B single
     * pannas, A double pannas, T triple pannas, ALL every one), whether the open session still
     * takes bets, and the slot when this menu is for one. Half sangam's "type" follows its game
     * type; a tile that names no game is a full sangam.
     */
    private Intent tile(Class<?> screen, String lists) {
        // Cleared first so each tap starts empty; without this, lists from earlier taps would pile
        // up in numbers and in the next intent.
        numbers.clear();
        // "ALL" is rewritten to "BATSJ", so its entries come in the order Panel B, Panel A,
        // triples, singles, jodis.
        if (lists.equals("ALL")) {
            lists = "BATSJ";
        }
        // Each letter appends its list in turn; "BAT" yields Panel B (120), then Panel A (90),
        // then triples (10), 220 in all.
        for (char kind : lists.toCharArray()) {
            switch (kind) {
                case 'S':
                    loadSingleDigitNumbers();
                    break;
                case 'J':
                    loadTwoDigitNumbers();
                    break;
                case 'B':
                    loadPanelNumbersB();
                    break;
                case 'A':
                    loadPanelNumbersA();
                    break;
                // 'T' lands here, and so would any other letter, loading the triples.
                default:
                    loadTripleDigitNumbers();
            }
        }
        // The list is copied, so the intent keeps its own entries when the next tap clears
        // numbers. "game" and "type" are defaults: a handler's later putExtra with the same key
        // replaces them.
        Intent intent = new Intent(self, screen).putExtra("list", new ArrayList<>(numbers)).putExtra("open_av", isOpen)
                .putExtra("game", "fullsangam").putExtra("type", "1");
        String timing = getIntent().getStringExtra("timing");
        // The "timing" key is added only when this activity received one; getStringExtra returns
        // null when it is absent, and then the key is left off.
        return timing == null ? intent : intent.putExtra("timing", timing);
    }
}
