/*
 * Routes taps on the games screen's bet-type cards: the action code chosen at construction picks a
 * target screen and the market flag that gates it. When the gate flag equals "1", the branch
 * empties the screen's shared numbers list, fills it through one or more of the games loaders, and
 * starts the bet screen with the market, a game label and that list as extras. Otherwise it shows
 * the market_close dialog with the market's name and its open and close times. Code 2 only closes
 * the games screen, and every code other than 0 to 4 takes the default branch.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldaren.androidmatkaa.choice_pana_spdp;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.halfsangam;
import com.teldaren.androidmatkaa.main_bulk;
import com.teldaren.androidmatkaa.single_bet;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class GameCardClickListener implements View.OnClickListener {
    /**
     * Fixed per card; selects the switch branch below.
     */
    public final int action;
    /**
     * The screen whose market fields, numbers list and loaders every branch reads.
     */
    public final games games;

    public GameCardClickListener(games games, int action) {
        this.action = action;
        this.games = games;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case ends in return, so no branch falls through into the next.
        switch (this.action) {
            case 0:
                // Gated on isOpen, which must be non-null; any value other than "1", including
                // "0", shows the closed dialog instead.
                if (this.games.isOpen.equals("1")) {
                    ArrayList<String> jodiNumbers = this.games.numbers;
                    // The numbers list is shared by all card branches, so it is emptied before
                    // this tap's loader fills it.
                    jodiNumbers.clear();
                    this.games.loadTwoDigitNumbers();
                    // "open_av" forwards the raw isOpen string to the target screen.
                    this.games.startActivity(new Intent(this.games, digit_based_jodi.class).putExtra("market", this.games.market).putExtra("game", "jodi").putExtra("list", this.games.numbers).setFlags(268435456).putExtra("open_av", this.games.isOpen));
                    return;
                }
                // Closed-market path, repeated in every branch except code 2: the market_close
                // layout is filled and shown on games.self.
                AlertDialog.Builder baba = new AlertDialog.Builder(this.games.self);
                LayoutInflater baba_layinf = LayoutInflater.from(this.games.self);
                // Inflated with no parent view; the dialog becomes its container once setView
                // runs.
                View layout_view = baba_layinf.inflate(R.layout.market_close, (ViewGroup) null);
                TextView one = layout_view.findViewById(R.id.open_result);
                TextView two = layout_view.findViewById(R.id.open_bid);
                TextView close_result = layout_view.findViewById(R.id.close_result);
                TextView three = layout_view.findViewById(R.id.close_bid);
                TextView market_name = layout_view.findViewById(R.id.market_name);
                TextView ok = layout_view.findViewById(R.id.submit);
                market_name.setText(this.games.market);
                // open_result and open_bid both get openTime, and the two close fields both get
                // closeTime.
                one.setText(this.games.openTime);
                two.setText(this.games.openTime);
                close_result.setText(this.games.closeTime);
                three.setText(this.games.closeTime);
                baba.setView(layout_view);
                // Cancelable, unlike the error dialogs in DialogHelper, so back or an outside
                // touch also closes it.
                baba.setCancelable(true);
                AlertDialog twocancel1 = baba.create();
                twocancel1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                twocancel1.show();
                // The submit button is wired after show(); a click can only arrive once the dialog
                // is visible, so the order has no effect.
                ok.setOnClickListener(new DialogDismissListener(twocancel1, 12));
                return;
            case 1:
                // Gated on isClose rather than isOpen, yet the intent below still forwards isOpen
                // as "open_av".
                if (this.games.isClose.equals("1")) {
                    ArrayList<String> pannaNumbers = this.games.numbers;
                    pannaNumbers.clear();
                    this.games.loadPanelNumbersB();
                    // Choice panna is filled by loadPanelNumbersB alone.
                    this.games.startActivity(new Intent(this.games, choice_pana_spdp.class).putExtra("market", this.games.market).putExtra("game", "Choice panna").putExtra("list", this.games.numbers).setFlags(268435456).putExtra("open_av", this.games.isOpen));
                    return;
                }
                // Same closed dialog as code 0; only the submit listener differs.
                AlertDialog.Builder baba2 = new AlertDialog.Builder(this.games.self);
                LayoutInflater baba_layinf2 = LayoutInflater.from(this.games.self);
                View layout_view2 = baba_layinf2.inflate(R.layout.market_close, (ViewGroup) null);
                TextView one_0023 = layout_view2.findViewById(R.id.open_result);
                TextView two_0023 = layout_view2.findViewById(R.id.open_bid);
                TextView close_result_002 = layout_view2.findViewById(R.id.close_result);
                TextView three_0023 = layout_view2.findViewById(R.id.close_bid);
                TextView market_name2 = layout_view2.findViewById(R.id.market_name);
                TextView ok2 = layout_view2.findViewById(R.id.submit);
                market_name2.setText(this.games.market);
                one_0023.setText(this.games.openTime);
                two_0023.setText(this.games.openTime);
                close_result_002.setText(this.games.closeTime);
                three_0023.setText(this.games.closeTime);
                baba2.setView(layout_view2);
                baba2.setCancelable(true);
                AlertDialog twocancel2 = baba2.create();
                twocancel2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                twocancel2.show();
                // This branch and code 3 hand the dialog to DialogDismissListener3, the other
                // closed paths to DialogDismissListener, each with its own code.
                ok2.setOnClickListener(new DialogDismissListener3(twocancel2, 6));
                return;
            case 2:
                games screen = this.games;
                // Only closes the games screen; nothing is loaded or shown.
                screen.finish();
                return;
            case 3:
                // As in the other branches, numbers is cleared before the three loaders run. No
                // "open_av" extra is sent, and "type" is "0".
                if (this.games.isOpen.equals("1")) {
                    this.games.numbers.clear();
                    this.games.loadPanelNumbersB();
                    this.games.loadPanelNumbersA();
                    this.games.loadTripleDigitNumbers();
                    this.games.startActivity(new Intent(this.games, halfsangam.class).putExtra("market", this.games.market).putExtra("game", "halfsangam").putExtra("type", "0").putExtra("list", this.games.numbers).setFlags(268435456));
                    return;
                }
                // Same closed dialog, reached when isOpen is not "1".
                AlertDialog.Builder baba3 = new AlertDialog.Builder(this.games.self);
                LayoutInflater baba_layinf3 = LayoutInflater.from(this.games.self);
                View layout_view3 = baba_layinf3.inflate(R.layout.market_close, (ViewGroup) null);
                TextView one_0024 = layout_view3.findViewById(R.id.open_result);
                TextView two_0024 = layout_view3.findViewById(R.id.open_bid);
                TextView close_result_003 = layout_view3.findViewById(R.id.close_result);
                TextView three_0024 = layout_view3.findViewById(R.id.close_bid);
                TextView market_name3 = layout_view3.findViewById(R.id.market_name);
                TextView ok3 = layout_view3.findViewById(R.id.submit);
                market_name3.setText(this.games.market);
                one_0024.setText(this.games.openTime);
                two_0024.setText(this.games.openTime);
                close_result_003.setText(this.games.closeTime);
                three_0024.setText(this.games.closeTime);
                baba3.setView(layout_view3);
                baba3.setCancelable(true);
                AlertDialog twocancel3 = baba3.create();
                twocancel3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                twocancel3.show();
                ok3.setOnClickListener(new DialogDismissListener3(twocancel3, 7));
                return;
            case 4:
                // Same isClose gate as code 1; the single-digit list goes to main_bulk with the
                // game label "single".
                if (this.games.isClose.equals("1")) {
                    ArrayList<String> singleNumbers = this.games.numbers;
                    singleNumbers.clear();
                    this.games.loadSingleDigitNumbers();
                    this.games.startActivity(new Intent(this.games, main_bulk.class).putExtra("market", this.games.market).putExtra("game", "single").putExtra("list", this.games.numbers).setFlags(268435456).putExtra("open_av", this.games.isOpen));
                    return;
                }
                // Same closed dialog, reached when isClose is not "1".
                AlertDialog.Builder baba4 = new AlertDialog.Builder(this.games.self);
                LayoutInflater baba_layinf4 = LayoutInflater.from(this.games.self);
                View layout_view4 = baba_layinf4.inflate(R.layout.market_close, (ViewGroup) null);
                TextView one_0025 = layout_view4.findViewById(R.id.open_result);
                TextView two_0025 = layout_view4.findViewById(R.id.open_bid);
                TextView close_result_004 = layout_view4.findViewById(R.id.close_result);
                TextView three_0025 = layout_view4.findViewById(R.id.close_bid);
                TextView market_name4 = layout_view4.findViewById(R.id.market_name);
                TextView ok4 = layout_view4.findViewById(R.id.submit);
                market_name4.setText(this.games.market);
                one_0025.setText(this.games.openTime);
                two_0025.setText(this.games.openTime);
                close_result_004.setText(this.games.closeTime);
                three_0025.setText(this.games.closeTime);
                baba4.setView(layout_view4);
                baba4.setCancelable(true);
                AlertDialog twocancel4 = baba4.create();
                twocancel4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                twocancel4.show();
                ok4.setOnClickListener(new DialogDismissListener(twocancel4, 14));
                return;
            default:
                // Reached for any action code not listed, e.g. 5 or -1; it loads the same
                // two-digit list and sends the same "jodi" label as code 0, but opens single_bet
                // instead of digit_based_jodi.
                if (this.games.isOpen.equals("1")) {
                    ArrayList<String> betNumbers = this.games.numbers;
                    betNumbers.clear();
                    this.games.loadTwoDigitNumbers();
                    this.games.startActivity(new Intent(this.games, single_bet.class).putExtra("market", this.games.market).putExtra("game", "jodi").putExtra("list", this.games.numbers).setFlags(268435456).putExtra("open_av", this.games.isOpen));
                    return;
                }
                // Same closed dialog, reached when isOpen is not "1".
                AlertDialog.Builder baba5 = new AlertDialog.Builder(this.games.self);
                LayoutInflater baba_layinf5 = LayoutInflater.from(this.games.self);
                View layout_view5 = baba_layinf5.inflate(R.layout.market_close, (ViewGroup) null);
                TextView one_0026 = layout_view5.findViewById(R.id.open_result);
                TextView two_0026 = layout_view5.findViewById(R.id.open_bid);
                TextView close_result_005 = layout_view5.findViewById(R.id.close_result);
                TextView three_0026 = layout_view5.findViewById(R.id.close_bid);
                TextView market_name5 = layout_view5.findViewById(R.id.market_name);
                TextView ok5 = layout_view5.findViewById(R.id.submit);
                market_name5.setText(this.games.market);
                one_0026.setText(this.games.openTime);
                two_0026.setText(this.games.openTime);
                close_result_005.setText(this.games.closeTime);
                three_0026.setText(this.games.closeTime);
                baba5.setView(layout_view5);
                baba5.setCancelable(true);
                AlertDialog twocancel5 = baba5.create();
                twocancel5.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                twocancel5.show();
                ok5.setOnClickListener(new DialogDismissListener(twocancel5, 15));
                return;
        }
    }
}
