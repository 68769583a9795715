/*
 * Dispatches view clicks for many screens through one listener class. The kind number picks a
 * branch, and target and extra carry that branch's objects, cast to the types it expects. Handlers
 * made with the two-argument constructor go to onHomeClick instead. Branches 1, 2, 4, 5, 6 and 7
 * dismiss a dialog and open LockScreen through the screen's launcher. Branch 3 and the default
 * branch dismiss and post bets through BetDialogs.placeBet, branch 8 signs out, and branch 9
 * starts a direct UPI payment.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.FamilySangam;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.RedBracket;
import com.teldaren.androidmatkaa.TransferCoin;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.charts;
import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.splash;
import com.teldaren.androidmatkaa.withdraw;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch. Any value outside 0 to 9 falls to the default digit_based_jodi
     * branch.
     */
    public final int kind;
    /**
     * target and extra have no fixed type. A kind paired with objects of other types fails with
     * ClassCastException when the view is clicked.
     */
    public final Object target;
    public final Object extra;
    @Override
    public final void onClick(View view) {
        // home is checked first, so for home handlers kind is read by onHomeClick's switch rather
        // than the one below.
        if (home) {
            onHomeClick();
            return;
        }
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BetsAdapter adapter = (BetsAdapter) target;
                // extra is the row's holder, supplied when BetsAdapter binds the row.
                RecyclerView.ViewHolder holder = (BetsAdapter.BetViewHolder) extra;
                IndexCallback listener = adapter.listener;
                // With no listener set, the delete tap does nothing. Otherwise the listener gets
                // the holder's adapter position, not the position this item was bound at.
                if (listener != null) listener.onIndexSelected(holder.getAdapterPosition());
                break;
            }
            case 1: {
                FamilySangam sangam = (FamilySangam) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(sangam, LockScreen.class);
                // LockScreen is started through the screen's own launcher, so its result goes back
                // to that screen, not to this handler.
                sangam.resultLauncher.launch(intent);
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(activity, LockScreen.class);
                activity.resultLauncher.launch(intent);
                break;
            }
            case 3: {
                OddEven oddEven = (OddEven) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // joinedNumbers is stored on the screen as well as sent. Numbers, amounts and
                // types go out as comma-joined strings; for example, bids 12 and 34 become
                // "12,34".
                oddEven.joinedNumbers = TextUtils.join(",", oddEven.bidNumbers);
                String amounts = TextUtils.join(",", oddEven.bidAmounts);
                // specialGame is sent as an empty string for this screen.
                BetDialogs.placeBet(oddEven, oddEven.joinedNumbers, amounts, TextUtils.join(",", oddEven.bidTypes), oddEven.timing, oddEven.market, "");
                break;
            }
            case 4: {
                RedBracket bracket = (RedBracket) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(bracket, LockScreen.class);
                bracket.resultLauncher.launch(intent);
                break;
            }
            case 5: {
                TransferCoin transferCoin = (TransferCoin) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(transferCoin, LockScreen.class);
                transferCoin.resultLauncher.launch(intent);
                break;
            }
            case 6: {
                Wallet wallet = (Wallet) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(wallet, LockScreen.class);
                wallet.launcher.launch(intent);
                break;
            }
            case 7: {
                charts chartsActivity = (charts) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // Show LockScreen
                Intent intent = new Intent(chartsActivity, LockScreen.class);
                chartsActivity.launcher.launch(intent);
                break;
            }
            case 8: {
                Dialog dialog = (AlertDialog) target;
                Context context = (Context) extra;
                dialog.dismiss();
                // Clearing the whole "cuevasoft" file removes the session and every other stored
                // value, including the "dark_mode" setting saved by onHomeClick, before the splash
                // screen starts.
                context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit().clear().apply();
                context.startActivity(new Intent(context, splash.class));
                break;
            }
            case 9: {
                deposit_money depositMoney = (deposit_money) target;
                Dialog dialog = (AlertDialog) extra;
                // Here the payment starts before the dialog is dismissed, the reverse of the order
                // in the other branches.
                depositMoney.startDirectUpiPayment("phonepe");
                dialog.dismiss();
                break;
            }
            default: {
                digit_based_jodi jodi = (digit_based_jodi) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                jodi.joinedNumbers = TextUtils.join(",", jodi.bidNumbers);
                String amounts = TextUtils.join(",", jodi.bidAmounts);
                // Unlike OddEven, the types field here is the screen's single gameType string
                // rather than a joined list.
                BetDialogs.placeBet(jodi, jodi.joinedNumbers, amounts, jodi.gameType, jodi.timing, jodi.marketName, "");
                break;
            }
        }
    }

    /** Set for the home screen's own buttons (the two-argument constructor). */
    private boolean home;

    /** Runs the handler's click, for a dispatcher that holds it. */
    public static void handleClick(ClickHandler handler, View view) {
        handler.onClick(view);
    }

    /** Home: 0 withdraw, 1 the dark mode switch, 2 the wallet. */
    public ClickHandler(MainActivity home, int kind) {
        this(home, kind, null);
        // home is set after the three-argument constructor runs, leaving extra null, since the
        // home branches only use target.
        this.home = true;
    }

    private void onHomeClick() {
        MainActivity activity = (MainActivity) target;
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, withdraw.class));
                break;
            case 1:
                // The switch's state after the tap decides the mode. It is saved as "1" or "0"
                // under "dark_mode" and applied app-wide through AppCompatDelegate.
                boolean dark = activity.darkSwitch.isChecked();
                activity.getSharedPreferences("cuevasoft", 0).edit().putString("dark_mode", dark ? "1" : "0").apply();
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(dark
                        ? androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES : androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
                break;
            // Any kind other than 0 and 1 opens the wallet.
            default:
                activity.startActivity(new Intent(activity, Wallet.class));
        }
    }

    public ClickHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
