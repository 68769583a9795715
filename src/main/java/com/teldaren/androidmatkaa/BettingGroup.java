/*
 * Screen for typing amounts against a grid of numbers and sending them as one bet. onCreate reads
 * game, market and optional timing from the launching Intent. It picks one of three ten-key tables
 * of number lists by game, shows the list under key "0" in a two-column grid, and wires the digit
 * views to listeners; updateAllowedNumbers swaps the grid to another key's list. selectedAmounts
 * is shared by every grid built here, and onIndexSelected recomputes totalAmount from the current
 * adapter's amounts. Submit checks the total's range and the balance, then each amount, and fills
 * three parallel lists that go to the confirm dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import app.ui.ActionResponseHandler;

import app.ui.BetAdapter;
import app.ui.BetDialogs;
import app.ui.BetDigitEightClickListener;
import app.ui.BetDigitFourClickListener;
import app.ui.BetDigitNineClickListener;
import app.ui.BetDigitOneClickListener;
import app.ui.BetDigitSevenClickListener;
import app.ui.BetDigitSixClickListener;
import app.ui.BetDigitThreeClickListener;
import app.ui.BetDigitTwoClickListener;
import app.ui.BettingGroupClickListener;
import app.ui.BettingGroupResetListener;
import app.ui.DialogDismissListener;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import teldaren.online.play.R;

public class BettingGroup extends AppCompatActivity implements IndexCallback {
    public RecyclerView recyclerView;
    public latobold submitButton;
    public TextView totalAmountView;
    public TextView titleView;
    /**
     * Ten digit views; onCreate gives each one its own listener object holding this activity.
     */
    public TextView mapView0, mapView1, mapView2, mapView3, mapView4, mapView5, mapView6, mapView7, mapView8, mapView9 ;
    public String game , market;
    /**
     * Keys "0" to "9", each mapped to numbers joined by ", "; updateAllowedNumbers splits on that
     * exact separator, so a value written with another separator would come back as one single
     * item.
     */
    public HashMap<String, String> patternMap;
    public TextView balanceView;
    /**
     * Stays "" unless the Intent carries "timing"; a non-empty value makes every submitted bet
     * carry an empty type instead of the spinner choice.
     */
    public String timing = "";
    public Spinner typeSpinner;
    public LinearLayout typeCard;
    /**
     * Submit reads this field rather than summing again, so it is only as fresh as the last
     * onIndexSelected call.
     */
    public int totalAmount  = 0;
    public GridLayoutManager gridLayoutManager;
    /**
     * Overwritten in onCreate by the "open_av" extra; only the value "1" adds OPEN to the type
     * spinner.
     */
    public String openAv = "0";
    /**
     * betNumbers, betTypes and betAmounts are parallel: index i in each describes the same bet, so
     * all three are cleared and filled together on submit.
     */
    public final ArrayList<String> betNumbers = new ArrayList<>();
    public final ArrayList<String> betTypes = new ArrayList<>();
    public final ArrayList<String> betAmounts = new ArrayList<>();


    /**
     * Nothing happens unless SessionManager.sessionExpired is set. This runs on every resume.
     */
    public final void checkPinLock() {
        if (!SessionManager.sessionExpired) return;

        // The result handler gets this activity and a numeric code; what it does with the result
        // lives in ActionResponseHandler.
        ActivityResultLauncher lockScreenLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(this, 11));
        SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // LockScreen opens when is_pin_asked is not "true" or when an mpin is stored; it is
        // skipped only when the pin was already asked and no mpin is saved.
        if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin","").equals("")) {
            Intent intent = new Intent(this, LockScreen.class);
            lockScreenLauncher.launch(intent);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        // Reset first so the loop builds the total from scratch instead of adding onto the
        // previous sum.
        totalAmount = 0;

        // Recompute the total from the amounts entered in the adapter
        HashMap<String, String> tempAmounts = betAdapter.amounts;

        // Keys already in selectedAmounts take the adapter's value and count toward the total;
        // keys new to selectedAmounts are recorded as "0" and not counted. Example: adapter
        // amounts {"127":"10","136":"5"} with both keys present give 15. A non-integer amount
        // makes parseInt throw NumberFormatException.
        for (final String key : tempAmounts.keySet()) {
            if(!selectedAmounts.containsKey(key)){
                selectedAmounts.put(key, "0");
            }else{
                selectedAmounts.put(key, tempAmounts.get(key));
                totalAmount = totalAmount+Integer.parseInt(tempAmounts.get(key));
            }
        }
        // Writes the new total into totalAmountView through ListHelper.
        ListHelper.showNumber(new StringBuilder(), totalAmount, "", totalAmountView);

    }
    /**
     * Replaced each time the grid's list changes; onIndexSelected reads amounts from whichever
     * adapter is current.
     */
    public BetAdapter betAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_group);
        recyclerView = findViewById(R.id.recyclerview);
        submitButton = findViewById(R.id.submit);
        totalAmountView = findViewById(R.id.totalamount);
        typeSpinner = findViewById(R.id.type);
        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        balanceView = findViewById(R.id.balance);
        typeCard = findViewById(R.id.type_card);
        TextView bidNumber = findViewById(R.id.bid_number);
        titleView = findViewById(R.id.title);
        TextView dateView = findViewById(R.id.date);
        // Device's current date as two-digit day, two-digit month and four-digit year, separated
        // by slashes.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        dateView.setText(currentDate);
        mapView0 = findViewById(R.id.map_0);
        mapView1 = findViewById(R.id.map_1);
        mapView2 = findViewById(R.id.map_2);
        mapView3 = findViewById(R.id.map_3);
        mapView4 = findViewById(R.id.map_4);
        mapView5 = findViewById(R.id.map_5);
        mapView6 = findViewById(R.id.map_6);
        mapView7 = findViewById(R.id.map_7);
        mapView8 = findViewById(R.id.map_8);
        mapView9 = findViewById(R.id.map_9);


        mapView0.setOnClickListener(new BettingGroupResetListener(this));
        mapView1.setOnClickListener(new BetDigitOneClickListener(this));
        mapView2.setOnClickListener(new BetDigitTwoClickListener(this));
        mapView3.setOnClickListener(new BetDigitThreeClickListener(this));
        mapView4.setOnClickListener(new BetDigitFourClickListener(this));
        mapView5.setOnClickListener(new BettingGroupClickListener(this));
        mapView6.setOnClickListener(new BetDigitSixClickListener(this));
        mapView7.setOnClickListener(new BetDigitSevenClickListener(this));
        mapView9.setOnClickListener(new BetDigitNineClickListener(this));
        mapView8.setOnClickListener(new BetDigitEightClickListener(this));

        getString(R.string.bet);
        openAv = getIntent().getStringExtra("open_av");

        SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        findViewById(R.id.back).setOnClickListener(v->{
            finish();
        });

        // game and market must be in the Intent: both are dereferenced below with no null check.
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");

        if(getIntent().hasExtra("timing")){
            timing = getIntent().getStringExtra("timing");
        }

        // Only "singlepatti" and "jodi" have their own tables; any other game value falls through
        // to the third table.
        if(game.equals("singlepatti")) {
            patternMap = new HashMap<>();
            patternMap.put("0", "127, 136, 145, 190, 235, 280, 370, 389, 460, 479, 569, 578");
            patternMap.put("1", "128, 137, 146, 236, 245, 290, 380, 470, 489, 560, 579, 678");
            patternMap.put("2", "129, 138, 147, 156, 237, 246, 345, 390, 480, 570, 589, 679");
            patternMap.put("3", "120, 139, 148, 157, 238, 247, 256, 346, 490, 580, 670, 689");
            patternMap.put("4", "130, 149, 158, 167, 239, 248, 257, 347, 356, 590, 680, 789");
            patternMap.put("5", "140, 159, 168, 230, 249, 258, 267, 348, 357, 456, 690, 780");
            patternMap.put("6", "123, 150, 169, 178, 240, 259, 268, 349, 358, 367, 457, 790");
            patternMap.put("7", "124, 160, 278, 179, 250, 269, 340, 359, 368, 458, 467, 890");
            patternMap.put("8", "125, 134, 170, 189, 260, 279, 350, 369, 468, 378, 459, 567");
            patternMap.put("9", "126, 135, 180, 234, 270, 289, 360, 379, 450, 469, 478, 568");
        } else if(game.equals("jodi")){
            patternMap = new HashMap<>();
            patternMap.put("0", "01, 02, 03, 04, 05, 06, 07, 08, 09, 00");
            patternMap.put("1", "11, 12, 13, 14, 15, 16, 17, 18, 19, 10");
            patternMap.put("2", "21, 22, 23, 24, 25, 26, 27, 28, 29, 20");
            patternMap.put("3", "31, 32, 33, 34, 35, 36, 37, 38, 39, 30");
            patternMap.put("4", "41, 42, 43, 44, 45, 46, 47, 48, 49, 40");
            patternMap.put("5", "51, 52, 53, 54, 55, 56, 57, 58, 59, 50");
            patternMap.put("6", "61, 62, 63, 64, 65, 66, 67, 68, 69, 60");
            patternMap.put("7", "71, 72, 73, 74, 75, 76, 77, 78, 79, 70");
            patternMap.put("8", "81, 82, 83, 84, 85, 86, 87, 88, 89, 80");
            patternMap.put("9", "91, 92, 93, 94, 95, 96, 97, 98, 99, 90");
        }else {
            patternMap = new HashMap<>();
            patternMap.put("0", "118, 226, 244, 299, 334, 488, 550, 668, 677");
            patternMap.put("1", "100, 119, 155, 227, 335, 344, 399, 588, 669");
            patternMap.put("2", "110, 200, 228, 255, 336, 499, 660, 688, 778");
            patternMap.put("3", "166, 229, 300, 337, 355, 445, 599, 779, 788");
            patternMap.put("4", "112, 220, 266, 338, 400, 446, 455, 699, 770");
            patternMap.put("5", "113, 122, 177, 339, 366, 447, 500, 799, 889");
            patternMap.put("6", "600, 114, 277, 330, 448, 466, 556, 880, 899");
            patternMap.put("7", "115, 133, 188, 223, 377, 449, 557, 566, 700");
            patternMap.put("8", "116, 224, 233, 288, 440, 477, 558, 800, 990");
            patternMap.put("9", "117, 144, 199, 225, 388, 559, 577, 667, 900");
        }
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Underscores are removed from market before upper-casing, so market "a_b" with game
        // "jodi" shows "AB, JODI".
        titleView.setText(market.replace("_","").toUpperCase(Locale.ROOT)+", "+game.toUpperCase(Locale.ROOT));

        // A marquee scrolls only on a single-line view that is selected, hence the two calls after
        // this one.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // The first grid shows key "0"'s list; each number not yet in selectedAmounts gets "0" so
        // every cell has a value, and any amount already entered is kept.
        allowedNumbers = new ArrayList<>(Arrays.asList(patternMap.get("0").split(", ")));
        for (int i=0;i<allowedNumbers.size();i++){
            if(!selectedAmounts.containsKey(allowedNumbers.get(i))){
                selectedAmounts.put(allowedNumbers.get(i), "0");
            }
        }

        // The adapter shares selectedAmounts and uses this activity as its IndexCallback, which is
        // how onIndexSelected hears about edits.
        betAdapter = new BetAdapter(allowedNumbers, selectedAmounts, this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(betAdapter);
        betAdapter.notifyDataSetChanged();

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected item
                String selectedItem = typeSpinner.getSelectedItem().toString();

                selectedItem.equals("OPEN");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // With jodi or a timing extra the type card is hidden and bets go out with an empty type.
        // Otherwise OPEN is listed first only when openAv is "1", so with any other value CLOSE is
        // the only choice.
        if (game.equals("jodi") || getIntent().hasExtra("timing")) {
            typeCard.setVisibility(View.GONE);
        } else {
            ArrayList<String> nums = new ArrayList<>();
            if(openAv.equals("1")){
                nums.add("OPEN");
            }
            nums.add("CLOSE");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_3, nums);
            typeSpinner.setAdapter(adapter);

            openAv.equals("0");
            typeCard.setVisibility(View.VISIBLE);
        }



        // Three outcomes: an out-of-range total and a low balance each build an alert shown at the
        // end; a valid total goes on to the per-amount check and the confirm dialog.
        submitButton.setOnClickListener(v->{
            AlertDialog alert;

            int minBetAmount = DialogHelper.MIN_BET_AMOUNT;
            int maxBetAmount = DialogHelper.MAX_BET_AMOUNT;

            // Both bounds are inclusive: a total equal to MIN_BET_AMOUNT or MAX_BET_AMOUNT passes.
            if (totalAmount < minBetAmount || totalAmount > maxBetAmount) {
                // Show error stating min - max bet amount
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You can only bet between " + minBetAmount + " coins to " + maxBetAmount + " INR");
                builder.setCancelable(true);
                builder.setNegativeButton("Okay", new OkayClickListener());
                alert = builder.create();
            } else if (!DialogHelper.hasSufficientBalance(this, totalAmount)) {
                // Show insufficient balance error dialog

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Low-balance errors use the custom msg_dialog_error layout instead of a plain
                // message.
                View dialogView = LayoutInflater.from(BettingGroup.this).inflate(R.layout.msg_dialog_error, null);

                // Initialize the views in the custom layout
                TextView close = dialogView.findViewById(R.id.close);
                TextView message = dialogView.findViewById(R.id.msg);
                // Build the dialog
                alert = DialogUtils.createDialog(builder, dialogView, false);

                // The layout's close view dismisses the dialog, since it has no builder buttons.
                close.setOnClickListener(new DialogDismissListener(alert, 0));

                // Make the dialog background transparent
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            } else {
                // Proceed with the bet placement logic
                betAmounts.clear();
                // Cleared so a second submit does not append to the bets of an earlier one.
                betNumbers.clear();
                betTypes.clear();

                // selectedAmounts holds numbers from every list viewed, so bets from earlier lists
                // are included, in HashMap order. "0" entries are skipped; any other amount must
                // lie within the single-bet bounds inclusive. If those bounds were 10 and 1000,
                // "0" and "50" pass and "5" aborts.
                for (final String key : selectedAmounts.keySet()) {
                    if(selectedAmounts.get(key).equals("0") || Integer.parseInt(selectedAmounts.get(key)) >= DialogHelper.MIN_SINGLE_BET_AMOUNT && Integer.parseInt(selectedAmounts.get(key)) <= DialogHelper.MAX_SINGLE_BET_AMOUNT) {
                        if (!selectedAmounts.get(key).equals("0")) {
                            betNumbers.add("" + key);
                            betAmounts.add(selectedAmounts.get(key));
                            // Type follows the same rule that hid the type card: empty for jodi or
                            // timed bets, else the spinner's current item.
                            if (game.equals("jodi") || !timing.isEmpty()) {
                                betTypes.add("");
                            } else {
                                betTypes.add(typeSpinner.getSelectedItem().toString());
                            }
                        }
                    }else{
                        // On the first out-of-range amount all three lists are emptied and the
                        // method returns, so no partial bet reaches the confirm dialog.
                        betAmounts.clear();
                        betNumbers.clear();
                        betTypes.clear();

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You can only bet between " + DialogHelper.MIN_SINGLE_BET_AMOUNT + " coins to " + DialogHelper.MAX_SINGLE_BET_AMOUNT + " coins");
                        builder.setCancelable(true);
                        builder.setNegativeButton("Okay", new NegativeClickListener());
                        alert = builder.create();
                        alert.show();
                        return;
                    }
                }

                // Start the process of placing bet
                BetDialogs betDialogs = new BetDialogs();
                // The parallel lists, market, total and timing go to BetDialogs; the return skips
                // the alert.show below, since this branch built no alert.
                betDialogs.showBetConfirm(this, betNumbers, betAmounts, betTypes, market, totalAmount, timing);
                return;
            }

            // Shows whichever alert one of the first two branches built.
            alert.show();
        });
    }

    public ArrayList<String> allowedNumbers = new ArrayList<>();
    /**
     * type must be a key of patternMap ("0" to "9"); any other value makes get return null and
     * split throw. A new adapter is built each time, but amounts survive because every adapter
     * shares selectedAmounts.
     */
    public final void updateAllowedNumbers(String type) {
        allowedNumbers = new ArrayList<>(Arrays.asList(patternMap.get(type).split(", ")));
        Log.e("allowed", allowedNumbers.toString());
        for (int i=0;i<allowedNumbers.size();i++){
            if(!selectedAmounts.containsKey(allowedNumbers.get(i))){
                selectedAmounts.put(allowedNumbers.get(i), "0");
            }
        }

        // Refresh the RecyclerView
        betAdapter = new BetAdapter(allowedNumbers, selectedAmounts, this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(betAdapter);
        betAdapter.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the balance updates after returning from another screen.
        balanceView.setText(DialogHelper.getWalletBalance(this));
        checkPinLock();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with pauseSession in onStop, so SessionManager runs only while this screen is
        // visible.
        SessionManager.resumeSession();
    }
    @Override
    public void onStop() {
        super.onStop();
        SessionManager.pauseSession();
    }

    // Using HashMap to store key-value pairs
    public final HashMap<String, String> selectedAmounts = new HashMap<>();
}
