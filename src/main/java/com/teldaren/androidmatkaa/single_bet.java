/*
 * Screen for building a list of bets on one market and game and handing them off for submission.
 * onCreate reads the game, market, open flag, optional timing and a suggestion list from the
 * launching intent. It then sets the number field's digit limit and focus jump by game kind and
 * decides whether the OPEN/CLOSE choice is shown. Pending bets live in three parallel lists that
 * must stay index-aligned. onIndexSelected drops one entry from each, rebuilds the list view and
 * recomputes the total, while onResume refreshes the wallet balance and may show a session
 * message.
 */
package com.teldaren.androidmatkaa;

import app.ui.ListHelper;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.ClickListener;
import app.listeners.ClickListener2;
import app.listeners.ActionClickListener;

import app.ui.ActionClickListener2;
import app.ui.ActionResponseHandler;
import app.ui.BackClickListener;
import app.ui.BetsAdapter;
import app.ui.DialogDismissListener2;
import app.ui.DialogHelper;
import app.ui.IndexCallback;
import app.ui.SessionManager;

import teldaren.online.play.R;

public class single_bet extends AppCompatActivity implements IndexCallback {
    /**
     * Starting value of joint_sum whenever the total is rebuilt in onIndexSelected.
     */
    public static final int defaultValue = 0;
    public ImageView back;
    public Spinner type;
    public AutoCompleteTextView number;
    public EditText amount;
    public latobold add, submit;
    public RecyclerView recyclerView;
    public TextView totalText;
    public String game, market;
    public TextView balance, titleView, openTxt, closeTxt, bid_number;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Replaced in onCreate by the "open_av" extra; "1" adds OPEN to the selector and "0" forces
     * CLOSE.
     */
    public String openAvailable = "0";

    /**
     * Replaced by the intent's "list" extra and used as the suggestions shown under the number
     * field.
     */
    public ArrayList<String> arrayList = new ArrayList<String>();
    public LinearLayout type_card;
    /**
     * timing stays empty unless the intent carries a "timing" extra.
     */
    public String marketStatus, spare2,timing="";
    /**
     * Total of all bid_amount entries, summed again from the start after each removal.
     */
    public int joint_sum = 0;

    /**
     * Entry i of bid_number_, bid_amount and bid_type together describe one bet, so any change
     * must touch all three at the same index; amounts are kept as text and parsed when summed.
     */
    public final ArrayList<String> bid_number_ = new ArrayList<String>();
    public final ArrayList<String> bid_amount = new ArrayList<String>();
    public final ArrayList<String> bid_type = new ArrayList<String>();
    /**
     * 0 means OPEN and 1 means CLOSE; set by the selector listener and forced to 1 when open is
     * not available.
     */
    public int type_ = 0;

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        // The balance text is refreshed on every resume, so it reflects changes made while the
        // screen was away.
        balance.setText(DialogHelper.getWalletBalance(single_bet.this)
        );
        super.onResume();
        SessionManager.resumeSession();
        // Checked after resumeSession on every resume, so a session that expired in the background
        // is reported on return.
        showPinDialog();
    }

    public final void showPinDialog() {
        // Nothing is shown unless SessionManager has flagged the session as expired.
        if (SessionManager.sessionExpired) {
            SharedPreferences savedCreds = getSharedPreferences("cuevasoft", MODE_PRIVATE);

                final String is_pin_asked = savedCreds.getString("is_pin_asked", "");
                final String pin = savedCreds.getString("mpin", "");
                // No session message while the PIN was asked for but never set
                if (is_pin_asked.equals("true") && pin.equals("")) {

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView =inflater.inflate(R.layout.session_msg, null);

                    TextView cancel = (TextView) dialogView.findViewById(R.id.close);
                    final Dialog dialog = DialogUtils.createDialog(builder, dialogView, false);
                    // The close text is wired to DialogDismissListener2 with code 12 and this
                    // dialog.
                    cancel.setOnClickListener(new DialogDismissListener2(this, 12, dialog));
                    // A transparent window background lets only the layout's own drawn shape show
                    // around the message.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }


        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singe_bet);
        back = findViewById(R.id.back);
        type = findViewById(R.id.type);
        number = findViewById(R.id.number);
        amount = findViewById(R.id.amount);
        add = findViewById(R.id.add);
        recyclerView = findViewById(R.id.recyclerview);
        totalText = findViewById(R.id.totalamount);
        submit = findViewById(R.id.submit);
        titleView = findViewById(R.id.title);
        balance = findViewById(R.id.balance);
        titleView = findViewById(R.id.title);
        openTxt = findViewById(R.id.open_game);
        closeTxt = findViewById(R.id.close_game);
        bid_number = findViewById(R.id.bid_number);
        LinearLayout bottom_bar = findViewById(R.id.bottom_bar);
        LinearLayout type_block = findViewById(R.id.type_block);
        type_card = findViewById(R.id.type_card);

        TextView date = findViewById(R.id.date);
        // Shows today's date as day/month/year, for example 05/03/2024 style, using the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        date.setText(sdf.format(new Date()));
        back.setOnClickListener(new BackClickListener(this));
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        // The launcher is registered during onCreate, because activity result registration must
        // happen before the activity is started; results go to ActionResponseHandler with code 1.
        resultLauncher = registerForActivityResult(resultContract, new ActionResponseHandler(this, 1));

        openAvailable = getIntent().getStringExtra("open_av");
        getString(R.string.bet);

        if(getIntent().hasExtra("timing")){
            timing = getIntent().getStringExtra("timing");
        }
        SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);


        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        // This list feeds the suggestion adapter set on the number field further down.
        arrayList = getIntent().getStringArrayListExtra("list");


        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // When the whole text is just "0" or "-", it is cleared, so an amount cannot
                    // start with zero or a minus sign; "10" is kept. The clearing triggers this
                    // watcher again with empty text, which the isEmpty check skips.
                    if (s.toString().equals("0") || s.toString().equals("-")) {
                        amount.setText("");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The game decides how many digits a number has: single takes 1, jodi takes 2 and every
        // other game takes 3. Each branch moves focus to the amount once that many characters are
        // typed.
        if (game.equals("single")) {
            number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && editable.toString().length() > 0) {
                        if (editable.toString().length() == 1) {
                            number.clearFocus();
                            amount.requestFocus();
                        }
                    }
                }
            });
        } else if (game.equals("jodi")) {
            number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && editable.toString().length() > 0) {
                        if (editable.toString().length() == 2) {
                            number.clearFocus();
                            amount.requestFocus();
                        }
                    }
                }
            });
        } else {
            number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && editable.toString().length() > 0) {
                        if (editable.toString().length() == 3) {
                            number.clearFocus();
                            amount.requestFocus();
                        }
                    }
                }
            });

        }

        // Underscores are dropped and both parts upper-cased, so market "ab_cd" with game "single"
        // gives "ABCD, SINGLE"; the marquee settings scroll titles too long for one line.
        titleView.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", " + game.toUpperCase(Locale.ROOT));
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(single_bet.this, R.layout.simple_list_item_3, arrayList);
        number.setAdapter(adapter);

        // With jodi or a timing extra the selector is hidden and type_ keeps its value of 0 unless
        // a tab listener changes it.
        if (game.equals("jodi") || getIntent().hasExtra("timing")) {
            type.setVisibility(View.GONE);
            type_card.setVisibility(View.GONE);

        } else {

            ArrayList<String> list = new ArrayList<>();
            // The selector holds "OPEN" and "CLOSE" when open is available, otherwise only
            // "CLOSE".
            if (openAvailable.equals("1")) {
                list.add("OPEN");
            }
            list.add("CLOSE");
            ArrayAdapter adapter1 = new ArrayAdapter<>(single_bet.this, R.layout.simple_list_item_3, list);
            type.setAdapter(adapter1);

            // Without open availability the bet type is fixed to CLOSE and the close tab is styled
            // as the active one.
            if (openAvailable.equals("0")) {
                type_ = 1;
                closeTxt.setTextColor(getResources().getColor(R.color.accent));
                closeTxt.setBackground(getResources().getDrawable(R.drawable.login_button_round));
                openTxt.setTextColor(getResources().getColor(R.color.md_white_1000));
                openTxt.setBackground(getResources().getDrawable(R.drawable.button_gray_round));

            }

        }


        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selected label other than "OPEN" maps to 1.
                type_ = String.valueOf(type.getSelectedItem().toString()).equals("OPEN") ? 0 : 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The open and close tabs hand their clicks to listener objects with codes 22 and 20 and
        // this activity.
        openTxt.setOnClickListener(new ActionClickListener(22, this));

        closeTxt.setOnClickListener(new ClickListener2(20, this));


        // A second watcher on the amount field runs alongside the first on every change. Any
        // parsed value above DialogHelper.MAX_BID is replaced by MAX_BID itself.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    int val = DialogHelper.parseAmount(charSequence);
                    if (val > DialogHelper.MAX_BID) {
                        amount.setText(DialogHelper.MAX_BID + "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Adding a bet and submitting are both delegated to listener objects that receive this
        // activity, with codes 21 and 18.
        add.setOnClickListener(new ActionClickListener2(this, 21));


        submit.setOnClickListener(new ClickListener(18, this));


    }

    /**
     * Called through IndexCallback with the position of the bet to drop.
     */
    @Override
    public final void onIndexSelected(int index) {
        try {
            // bid_amount is removed first, so an index past the end of equally sized lists throws
            // there and none of the three lists change; the exception is only printed.
            bid_amount.remove(index);
            bid_number_.remove(index);
            bid_type.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        joint_sum = defaultValue;


        // A fresh adapter over the same three lists is built on every removal, shown in a single
        // column.
        BetsAdapter adapter = new BetsAdapter(bid_number_, bid_amount, bid_type, this);

        ListHelper.setColumns(1, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        TextView bidTxt = bid_number, amountTxt = totalText;

        // Updates the label tied to the remaining bet numbers.
        DialogUtils.setSizeText(bid_number_, new StringBuilder(), "", bidTxt);
        // Recompute the total of the remaining bids
        for (int i = 0; i < bid_amount.size(); i++) {
            // For remaining amounts "10" and "25", joint_sum goes 0, 10, 35.
            joint_sum = joint_sum + Integer.parseInt(bid_amount.get(i));
        }
        // The rebuilt total is written into the total amount text.
        ListHelper.showNumber(new StringBuilder(), joint_sum, "", amountTxt);
    }
}
