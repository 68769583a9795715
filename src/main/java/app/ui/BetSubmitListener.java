/*
 * Closes a bet confirmation dialog and sends the bets through BetDialogs.placeBet. It works in one
 * of two ways, chosen by whether number, amount and type lists were given. With lists, the stored
 * lists are sent; without them, the main_bulk screen's current fields are read at click time.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teldaren.androidmatkaa.main_bulk;

import java.util.ArrayList;

/**
 * The submit button of a bet confirmation: dismisses it and places the bets. From main_bulk (kind
 * 1) its joined labels go; from BetDialogs.showBetConfirm the lists it was shown, where the
 * callers pass the timing as market and the market as title.
 */
public final class BetSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AppCompatActivity activity;
    public final ArrayList<String> numbers;
    public final ArrayList<String> amounts;
    public final ArrayList<String> types;
    public final String market;
    public final String title;

    /**
     * kind is not read; the null lists are what later send onClick down the bulk path, and the
     * activity is the bulk screen itself.
     */
    public BetSubmitListener(main_bulk bulk, AlertDialog dialog, int kind) {
        this(null, dialog, bulk, null, null, null, bulk.timing, bulk.market);
    }

    public BetSubmitListener(BetDialogs dialogs, AlertDialog dialog, AppCompatActivity activity, ArrayList<String> numbers,
                             ArrayList<String> amounts, ArrayList<String> types, String market, String title) {
        this.dialog = dialog;
        this.activity = activity;
        this.numbers = numbers;
        this.amounts = amounts;
        this.types = types;
        this.market = market;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before placing, so it is gone whichever path runs.
        dialog.dismiss();
        // A null numbers list marks the bulk form, because only the bulk constructor leaves it
        // null.
        if (numbers == null) {
            main_bulk bulk = (main_bulk) activity;
            // Values come from the screen at click time, so selections made after the dialog was
            // built are included.
            BetDialogs.placeBet(bulk, bulk.timingLabel, TextUtils.join(",", bulk.selectedAmounts), bulk.gameLabel, bulk.timing, bulk.market, "");
            return;
        }
        // Each list is joined with commas, for example ["12","34"] becomes "12,34"; the three
        // lists must share order so position i is one bet.
        BetDialogs.placeBet(activity, TextUtils.join(",", numbers), TextUtils.join(",", amounts), TextUtils.join(",", types), market, title, "");
    }
}
