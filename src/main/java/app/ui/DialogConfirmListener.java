/*
 * Serves as one click handler shared by confirmation dialogs on many screens, with kind choosing
 * which screen's action runs on the untyped target. Every branch dismisses the dialog before
 * acting. The bet branches (0, 1, 3, 7, 12, 15) join the screen's collected numbers and amounts
 * into comma-separated strings and pass them, with a type, timing and market value, to
 * BetDialogs.placeBet. Most other branches start LockScreen through a launcher field held by the
 * screen, while branch 8 may close the withdraw screen with a result.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teldaren.androidmatkaa.AllinOne;
import com.teldaren.androidmatkaa.CrossingJodi;
import com.teldaren.androidmatkaa.DepositHistory;
import com.teldaren.androidmatkaa.FamilySangam;
import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.SpMotor;
import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.chart_menu;
import com.teldaren.androidmatkaa.choice_pana_spdp;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.halfsangam;
import com.teldaren.androidmatkaa.jodi_bulk;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.starline_timings;

public final class DialogConfirmListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the runtime type of target, because each branch
     * casts target with no check and a mismatch throws ClassCastException; any value without its
     * own case, such as 14 or 16, goes to the starline_timings default.
     */
    public final int kind;
    /**
     * Usually the screen itself, but for kinds 3 and 8 a listener object whose outer or activity
     * field leads to the screen.
     */
    public final Object target;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        Object target = this.target;
        switch (kind) {
            case 0:
                AllinOne allInOne = (AllinOne) target;
                int i0 = AllinOne.DEFAULT_VALUE;
                // Each branch calls getClass() on the cast target, which throws
                // NullPointerException for a null target before the dialog is touched.
                allInOne.getClass();
                dialog.dismiss();
                // The joined numbers are stored back on the screen and then passed on; for example
                // numbers "12","34" and amounts "10","20" become "12,34" and "10,20", pairing by
                // index.
                allInOne.bidNumbersText = TextUtils.join(",", allInOne.bidNumber);
                String bidAmountsText = TextUtils.join(",", allInOne.bidAmount);
                // Here bid types are joined as well, while the other bet branches pass one stored
                // type value; the last argument is an empty string in every bet branch.
                BetDialogs.placeBet(allInOne, allInOne.bidNumbersText, bidAmountsText, TextUtils.join(",", allInOne.bidType), allInOne.timing, allInOne.market, "");
                return;
            case 1:
                CrossingJodi crossingJodi = (CrossingJodi) target;
                int i1 = CrossingJodi.DEFAULT_VALUE;
                crossingJodi.getClass();
                dialog.dismiss();
                // The joined numbers are written into marketStatus and passed as the numbers
                // argument, and bidType goes through unjoined.
                crossingJodi.marketStatus = TextUtils.join(",", crossingJodi.bidNumbers);
                String amountsText = TextUtils.join(",", crossingJodi.bidAmounts);
                BetDialogs.placeBet(crossingJodi, crossingJodi.marketStatus, amountsText, crossingJodi.bidType, crossingJodi.timing, crossingJodi.market, "");
                return;
            case 2:
                DepositHistory depositHistory = (DepositHistory) target;
                depositHistory.getClass();
                dialog.dismiss();
                Intent intent = new Intent(depositHistory, LockScreen.class);
                depositHistory.resultLauncher.launch(intent);
                return;
            case 3:
                // Kind 3 gets FamilySangam's own ConfirmClickListener and reaches the activity
                // through its outer field.
                FamilySangam.ConfirmClickListener confirmClickListener = (FamilySangam.ConfirmClickListener) target;
                confirmClickListener.getClass();
                dialog.dismiss();
                FamilySangam familySangam = confirmClickListener.outer;
                familySangam.selectedNumbersText = TextUtils.join(",", familySangam.selectedNumbers);
                String selectedAmountsText = TextUtils.join(",", familySangam.selectedAmounts);
                // Timing is passed as an empty string, and selectedTypesText is used as it already
                // stands.
                BetDialogs.placeBet(familySangam, familySangam.selectedNumbersText, selectedAmountsText, familySangam.selectedTypesText, "", familySangam.marketName, "");
                return;
            case 4:
                GameHistory gameHistory = (GameHistory) target;
                gameHistory.getClass();
                dialog.dismiss();
                Intent intent2 = new Intent(gameHistory, LockScreen.class);
                gameHistory.resultLauncher.launch(intent2);
                // The lock screen is launched first and GameHistory then finishes, the only
                // LockScreen branch that closes its screen.
                gameHistory.finish();
                return;
            case 5:
                OddEven oddEven = (OddEven) target;
                oddEven.getClass();
                dialog.dismiss();
                Intent intent3 = new Intent(oddEven, LockScreen.class);
                // OddEven launches through permissionLauncher and choice_pana_spdp through
                // launcher, unlike the resultLauncher used by the other screens.
                oddEven.permissionLauncher.launch(intent3);
                return;
            case 6:
                choice_pana_spdp spDpTp = (choice_pana_spdp) target;
                spDpTp.getClass();
                dialog.dismiss();
                Intent intent4 = new Intent(spDpTp, LockScreen.class);
                spDpTp.launcher.launch(intent4);
                return;
            case 7:
                SpMotor spMotor = (SpMotor) target;
                int i6 = SpMotor.DEFAULT_FLAGS;
                spMotor.getClass();
                dialog.dismiss();
                // Joined numbers go into marketStatus, and marketTime fills the type position.
                spMotor.marketStatus = TextUtils.join(",", spMotor.numbers);
                String amountsText2 = TextUtils.join(",", spMotor.amounts);
                BetDialogs.placeBet(spMotor, spMotor.marketStatus, amountsText2, spMotor.marketTime, spMotor.timing, spMotor.marketName, "");
                return;
            case 8:
                // Kind 8 gets a WithdrawDialogListener and reaches WithdrawDetails through its
                // activity field.
                WithdrawDialogListener withdrawDialogListener = (WithdrawDialogListener) target;
                withdrawDialogListener.getClass();
                dialog.dismiss();
                WithdrawDetails withdrawDetails = withdrawDialogListener.activity;
                // Only when hasReturn is set does the screen report result code -1 with an empty
                // Intent and finish; otherwise the dismissed dialog is the whole effect.
                if (withdrawDetails.hasReturn) {
                    withdrawDetails.setResult(-1, new Intent());
                    withdrawDetails.finish();
                    return;
                }
                return;
            case 9:
                chart_menu chartMenu = (chart_menu) target;
                chartMenu.getClass();
                dialog.dismiss();
                Intent intent5 = new Intent(chartMenu, LockScreen.class);
                chartMenu.resultLauncher.launch(intent5);
                return;
            case 10:
                games gameActivity = (games) target;
                gameActivity.getClass();
                dialog.dismiss();
                Intent intent6 = new Intent(gameActivity, LockScreen.class);
                gameActivity.resultLauncher.launch(intent6);
                return;
            case 11:
                halfsangam halfSangam = (halfsangam) target;
                halfSangam.getClass();
                dialog.dismiss();
                Intent intent7 = new Intent(halfSangam, LockScreen.class);
                halfSangam.resultLauncher.launch(intent7);
                return;
            case 12:
                jodi_bulk jodiBulk = (jodi_bulk) target;
                jodiBulk.getClass();
                dialog.dismiss();
                // jodi_bulk keeps the joined numbers in pendingTiming, passes pendingMarket in the
                // type position and timingValue as timing.
                jodiBulk.pendingTiming = TextUtils.join(",", jodiBulk.bidNumbers);
                String amountsText3 = TextUtils.join(",", jodiBulk.bidAmounts);
                BetDialogs.placeBet(jodiBulk, jodiBulk.pendingTiming, amountsText3, jodiBulk.pendingMarket, jodiBulk.timingValue, jodiBulk.marketName, "");
                return;
            case 13:
                my_bids myBidsActivity = (my_bids) target;
                myBidsActivity.getClass();
                dialog.dismiss();
                Intent intent8 = new Intent(myBidsActivity, LockScreen.class);
                myBidsActivity.resultLauncher.launch(intent8);
                return;
            case 15:
                single_bet singleBet = (single_bet) target;
                int i13 = single_bet.defaultValue;
                singleBet.getClass();
                dialog.dismiss();
                // single_bet joins bid_number_ into marketStatus and passes spare2 in the type
                // position.
                singleBet.marketStatus = TextUtils.join(",", singleBet.bid_number_);
                String amountsText4 = TextUtils.join(",", singleBet.bid_amount);
                BetDialogs.placeBet(singleBet, singleBet.marketStatus, amountsText4, singleBet.spare2, singleBet.timing, singleBet.market, "");
                return;
            default:
                starline_timings starlineTimings = (starline_timings) target;
                int i14 = starline_timings.DEFAULT_CODE;
                starlineTimings.getClass();
                dialog.dismiss();
                Intent intent10 = new Intent(starlineTimings, LockScreen.class);
                starlineTimings.resultLauncher.launch(intent10);
                return;
        }
    }

    /**
     * Arguments come in the order target, dialog, then kind, unlike the order of the fields.
     */
    public DialogConfirmListener(Object obj, AlertDialog alertDialog, int code) {
        this.kind = code;
        this.target = obj;
        this.dialog = alertDialog;
    }
}
