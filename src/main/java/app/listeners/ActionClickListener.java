/*
 * Turns a click into one of many screen actions, chosen by an integer id and applied to a target
 * object that is cast to the screen class that id expects. The constructor fixes the id and the
 * target. onClick first checks three id and target-type pairs that go to the private add helpers,
 * then falls into a switch. The switch cases restyle open/close toggles, append bet rows and
 * recompute totals, show dialogs, or start and finish activities. The add helpers share amountOk,
 * then pass their parallel number, amount and type lists to BetsAdapter.show and store its return
 * as the screen's total.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;
import androidx.appcompat.widget.SwitchCompat;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BetsAdapter;
import app.ui.DialogDismissListener;
import app.ui.ClickHandler;
import app.ui.DialogDismissListener3;
import app.ui.DialogHelper;
import app.ui.ChatSendClickListener;
import app.ui.SessionManager;
import app.ui.SingleBetsConfirmAdapter;

import com.teldaren.androidmatkaa.AllinOne;
import com.teldaren.androidmatkaa.ChatList;
import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.CrossingJodi;
import com.teldaren.androidmatkaa.DelhiGames;
import com.teldaren.androidmatkaa.ForgotPassword;
import com.teldaren.androidmatkaa.GameSelection;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.LockScreenReset;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.Notifications;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.RedBracket;
import com.teldaren.androidmatkaa.Settings;
import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.choice_pana_spdp;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.fullsangam;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.group_jodi;
import com.teldaren.androidmatkaa.jodi_bulk;
import com.teldaren.androidmatkaa.login;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.rate;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.starline_timings;
import com.teldaren.androidmatkaa.thankyou;
import com.teldaren.androidmatkaa.transactions;
import com.teldaren.androidmatkaa.withdraw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import teldaren.online.play.R;

/**
 * Click listener whose action is chosen by {@code actionId}; {@code target} is the
 * screen (or other object) the action works on.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * The three pre-checks must run before the switch, because ids 13, 15 and 16 also have switch
     * cases that cast the target to Wallet, choice_pana_spdp and digit_based_jodi. With a
     * group_jodi target, id 15 goes to addGroup, while a choice_pana_spdp target with the same id
     * goes to case 15.
     */
    @Override
    public void onClick(View v) {
        // Three add buttons pass an id whose case belongs to another screen; each adds its own bets.
        if (actionId == 15 && target instanceof group_jodi) {
            addGroup((group_jodi) target);
            return;
        }
        if (actionId == 16 && target instanceof jodi_bulk) {
            addJodi((jodi_bulk) target);
            return;
        }
        if (actionId == 13 && target instanceof choice_pana_spdp) {
            addChoicePanna((choice_pana_spdp) target);
            return;
        }
        // Every id from 0 to 24 has its own case. Any other value, negative or larger, reaches the
        // default case and casts the target to withdraw, so a target of any other class throws
        // ClassCastException there.
        switch (actionId) {
            case 0: {
                // The target itself must be a ClickHandler for this cast to succeed. The click and
                // its view are handed on unchanged.
                ClickHandler.handleClick((ClickHandler) target, v);
                break;
            }
            case 1: {
                AllinOne allInOneObj = (AllinOne) target;
                // game_type 0 marks the open side. Unless openAvailable is exactly "1", the side
                // switch below clears the bets.
                allInOneObj.game_type = 0;
                // The chosen side gets the accent colour and the rounded login drawable, and the
                // other side turns white on gray. Cases 3, 15, 18, 19 and 22 repeat this pairing
                // for their own toggles.
                allInOneObj.openGame.setTextColor(allInOneObj.getResources().getColor(R.color.accent));
                allInOneObj.openGame.setBackground(allInOneObj.getResources().getDrawable(R.drawable.login_button_round));

                allInOneObj.closeGame.setTextColor(allInOneObj.getResources().getColor(R.color.md_white_1000));
                allInOneObj.closeGame.setBackground(allInOneObj.getResources().getDrawable(R.drawable.button_gray_round));
                // openAvailable must be non-null here, since equals is called on it directly.
                if (!allInOneObj.openAvailable.equals("1")) {
                    allInOneObj.bidNumber.clear();
                    allInOneObj.bidAmount.clear();
                    allInOneObj.bidType.clear();
                    // A new adapter is bound over the same, now empty, lists so the RecyclerView
                    // redraws with no rows.
                    RecyclerView.Adapter<BetsAdapter.BetViewHolder> singleObjRC = new BetsAdapter(allInOneObj.bidNumber, allInOneObj.bidAmount, allInOneObj.bidType, allInOneObj);
                    ListHelper.setColumns(1, allInOneObj.recyclerView);
                    allInOneObj.recyclerView.setAdapter(singleObjRC);
                    singleObjRC.notifyDataSetChanged();
                }
                break;
            }

            case 2: {
                ChatList chatListObj = (ChatList) target;
                // The dialog is built on the ChatList activity as its context, using the
                // send_to_all layout.
                android.app.AlertDialog.Builder sendtoDialogObj = new android.app.AlertDialog.Builder(chatListObj);
                View viewObj = LayoutInflater.from(chatListObj).inflate(R.layout.send_to_all, null); // dialog design here
                sendtoDialogObj.setView(viewObj);
                sendtoDialogObj.setCancelable(true);
                // The dialog is created before the buttons are wired so that both listeners can
                // receive the AlertDialog instance they act on.
                AlertDialog alert222 = sendtoDialogObj.create();
                EditText sendtoETEt = (EditText) viewObj.findViewById(R.id.message);
                TextView cancel_btn = (TextView) viewObj.findViewById(R.id.cancel);
                TextView submit = (TextView) viewObj.findViewById(R.id.submit);
                // The submit listener gets the list screen, the dialog and the message field, so
                // it can read the text and close the dialog itself.
                submit.setOnClickListener(new ChatSendClickListener(chatListObj, alert222, sendtoETEt));
                cancel_btn.setOnClickListener(new DialogDismissListener(alert222, 1));

                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                alert222.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert222.show();
                break;
            }

            case 3: {
                CrossingJodi singleObjCr = (CrossingJodi) target;
                // Unlike case 1, this case changes no session field on the target. It only
                // restyles the buttons and, when openAvailable is not "1", resets the three bet
                // lists.
                singleObjCr.openGameView.setTextColor(singleObjCr.getResources().getColor(R.color.accent));
                singleObjCr.openGameView.setBackground(singleObjCr.getResources().getDrawable(R.drawable.login_button_round));

                singleObjCr.closeGameView.setTextColor(singleObjCr.getResources().getColor(R.color.md_white_1000));
                singleObjCr.closeGameView.setBackground(singleObjCr.getResources().getDrawable(R.drawable.button_gray_round));
                if (!singleObjCr.openAvailable.equals("1")) {
                    singleObjCr.bidNumbers.clear();
                    singleObjCr.bidAmounts.clear();
                    singleObjCr.resultTexts.clear();
                    RecyclerView.Adapter<BetsAdapter.BetViewHolder> singleObjRC = new BetsAdapter(singleObjCr.bidNumbers, singleObjCr.bidAmounts, singleObjCr.resultTexts, singleObjCr);
                    ListHelper.setColumns(1, singleObjCr.bidList);
                    singleObjCr.bidList.setAdapter(singleObjRC);
                    singleObjRC.notifyDataSetChanged();
                }
                break;
            }

            case 4: {
                DelhiGames bulk_bet_dgObj = (DelhiGames) target;
                // The digits list is emptied and refilled by fillDigits before it is sent, so the
                // next screen receives only freshly built entries. It gets the same list object as
                // its "list" extra.
                ArrayList<String> digits = bulk_bet_dgObj.digits;
                digits.clear();
                bulk_bet_dgObj.fillDigits();
                // The jodi screen is opened with game "jodi", a fixed open_av of "1", and the
                // market and timing taken from this screen.
                bulk_bet_dgObj.startActivity(new Intent(bulk_bet_dgObj, digit_based_jodi.class).putExtra("market", bulk_bet_dgObj.market).putExtra("game", "jodi").putExtra("list", digits).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", "1").putExtra("timing", bulk_bet_dgObj.timing));
                break;
            }

            case 5: {
                GameSelection gameSelectionObj = (GameSelection) target;
                gameSelectionObj.finish();
                break;
            }

            case 6: {
                LockScreen lockObj = (LockScreen) target;
                String entered_pin = lockObj.mpinInput.getText().toString();
                // A PIN of any length other than four characters is ignored. Nothing is saved,
                // shown or finished.
                if (entered_pin.length() == 4) {
                    Intent bck_result;
                    // An empty stored "mpin" (the default when none is saved) means this is the
                    // first entry. The typed PIN is then stored, is_pin_asked is set to "true",
                    // and the caller gets result -1, which is Activity.RESULT_OK.
                    if (lockObj.prefs.getString("mpin", "").equals("")) {
                        SessionManager.sessionExpired = false;
                        lockObj.prefs.edit().putString("mpin", entered_pin).apply();
                        lockObj.prefs.edit().putString("is_pin_asked", "true").apply();
                        bck_result = new Intent();
                        bck_result.putExtra("result", "lock_passed");
                        lockObj.setResult(-1, bck_result);
                    } else {
                        // On a mismatch, the method shows an error dialog, clears the input and
                        // returns before finish(), so the lock screen stays open for another try.
                        if (!lockObj.prefs.getString("mpin", "").equals(entered_pin)) {
                            AlertDialog.Builder ae = new AlertDialog.Builder(lockObj);
                            View v_err = LayoutInflater.from(lockObj).inflate(R.layout.msg_dialog_error, null);
                            TextView closeBtn = (TextView) v_err.findViewById(R.id.close);
                            TextView ermsg = (TextView) v_err.findViewById(R.id.msg);
                            AlertDialog alertDialog = DialogUtils.createDialogWithText(ermsg, "MPin does not match !!", ae, v_err, false);
                            closeBtn.setOnClickListener(new DialogDismissListener(alertDialog, 4));
                            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            alertDialog.show();
                            lockObj.mpinInput.setText("");
                            return;
                        }

                        // A non-empty launchSource opens MainActivity instead of returning a
                        // result to the caller. Every path that reaches finish() below has cleared
                        // SessionManager.sessionExpired.
                        if (!lockObj.startingExtra.equals("")) {
                            SessionManager.sessionExpired = false;
                            Intent i = new Intent(lockObj.getApplicationContext(), MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            lockObj.startActivity(i);

                        } else {
                            SessionManager.sessionExpired = false;
                            bck_result = new Intent();
                            bck_result.putExtra("result", "lock_passed");
                            lockObj.setResult(-1, bck_result);
                        }
                    }
                    lockObj.finish();
                }
                break;
            }

            case 7: {
                LockScreenReset lockreset = (LockScreenReset) target;
                // The reset screen always hands over to my_bids and removes itself from the back
                // stack.
                lockreset.startActivity(new Intent(lockreset.getApplicationContext(), my_bids.class));
                lockreset.finish();
                break;
            }

            case 8: {
                Notifications notificationsObj = (Notifications) target;
                notificationsObj.finish();
                break;
            }

            case 9: {
                OddEven oddObj = (OddEven) target;
                // An empty amount, or one below DialogHelper.minAmount, puts the error on the
                // field and adds no rows.
                if (ListHelper.isEmpty(oddObj.amountInput) || DialogUtils.parseInt(oddObj.amountInput) < DialogHelper.minAmount) {
                    oddObj.amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
                    return;
                }

                boolean checkchck = oddObj.oddCheck.isChecked();
                // A checked odd box gives the odd digits 1, 3, 5, 7 plus 9, and an unchecked box
                // gives the even digits 0, 2, 4, 6 plus 8.
                String checkstr = checkchck ? "9" : "8";
                if (checkchck) {
                    ListHelper.addFour(oddObj.bidNumbers, "1", "3", "5", "7");
                } else {
                    ListHelper.addFour(oddObj.bidNumbers, "0", "2", "4", "6");
                }
                oddObj.bidNumbers.add(checkstr);
                // The amount text is appended five times, once for each of the five digits passed
                // above, so the number, amount and type lists stay the same length.
                ListHelper.addText(oddObj.amountInput, oddObj.bidAmounts);
                ListHelper.addText(oddObj.amountInput, oddObj.bidAmounts);
                ListHelper.addText(oddObj.amountInput, oddObj.bidAmounts);
                ListHelper.addText(oddObj.amountInput, oddObj.bidAmounts);
                ListHelper.addText(oddObj.amountInput, oddObj.bidAmounts);
                // selectedType 0 means OPEN and any other value means CLOSE. The same label is
                // used for all five new rows.
                String str2 = oddObj.selectedType == 0 ? "OPEN" : "CLOSE";
                ListHelper.addFour(oddObj.bidTypes, str2, str2, str2, str2);
                oddObj.bidTypes.add(str2);

                BetsAdapter oddAdapter = new BetsAdapter(oddObj.bidNumbers, oddObj.bidAmounts, oddObj.bidTypes, oddObj);
                ListHelper.setColumns(1, oddObj.recyclerView);
                oddObj.recyclerView.setAdapter(oddAdapter);
                DialogUtils.setSizeText(oddObj.bidNumbers, new StringBuilder(), "", oddObj.bidNumberText);
                // The total is reset and summed over every stored amount, not only the new ones,
                // so earlier rows stay counted. Amounts "10", "10" and "20" give 40.
                // Integer.parseInt throws on any amount that is not integer text.
                oddObj.totalBid = 0;
                int k = 0;
                while (k < oddObj.bidAmounts.size()) {
                    oddObj.totalBid += Integer.parseInt(oddObj.bidAmounts.get(k));
                    k++;
                }
                ListHelper.showNumber(new StringBuilder(), oddObj.totalBid, "", oddObj.totalAmountText);
                break;
            }

            case 10: {
                RedBracket redBracketObj = (RedBracket) target;
                // The same lower-bound check as the odd/even case applies. A failure adds nothing.
                if (ListHelper.isEmpty(redBracketObj.amountInput) || DialogUtils.parseInt(redBracketObj.amountInput) < DialogHelper.minAmount) {
                    redBracketObj.amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
                    return;
                }

                // The checked set is the ten jodis whose second digit is the first digit plus 5,
                // modulo 10 (0 with 5 up to 9 with 4). The unchecked set is the ten doubles from
                // 00 to 99.
                if (redBracketObj.oddCheck.isChecked()) {
                    ListHelper.addFour(redBracketObj.betDigits, "05", "16", "27", "38");
                    ListHelper.addFour(redBracketObj.betDigits, "49", "50", "61", "72");
                    redBracketObj.betDigits.add("83");
                    redBracketObj.betDigits.add("94");
                } else {
                    ListHelper.addFour(redBracketObj.betDigits, "00", "11", "22", "33");
                    ListHelper.addFour(redBracketObj.betDigits, "44", "55", "66", "77");
                    redBracketObj.betDigits.add("88");
                    redBracketObj.betDigits.add("99");
                }

                // Ten amount appends match the ten jodis just added.
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                ListHelper.addText(redBracketObj.amountInput, redBracketObj.betAmounts);
                // Each of the ten rows gets an empty session label, so no OPEN or CLOSE is shown
                // for bracket bets.
                ListHelper.addFour(redBracketObj.betSessions, "", "", "", "");
                ListHelper.addFour(redBracketObj.betSessions, "", "", "", "");
                redBracketObj.betSessions.add("");
                redBracketObj.betSessions.add("");

                RecyclerView.Adapter<BetsAdapter.BetViewHolder> rbPinList = new BetsAdapter(redBracketObj.betDigits, redBracketObj.betAmounts, redBracketObj.betSessions, redBracketObj);
                ListHelper.setColumns(1, redBracketObj.recyclerView);
                redBracketObj.recyclerView.setAdapter(rbPinList);
                DialogUtils.setSizeText(redBracketObj.betDigits, new StringBuilder(), "", redBracketObj.bidNumberView);
                // As in the odd/even case, the total is recomputed from all stored amounts, so a
                // second press adds ten more rows and doubles a same-amount total.
                redBracketObj.total = 0;
                for (int k = 0; k < redBracketObj.betAmounts.size(); k++) {
                    redBracketObj.total += Integer.parseInt(redBracketObj.betAmounts.get(k));
                }
                ListHelper.showNumber(new StringBuilder(), redBracketObj.total, "", redBracketObj.totalAmountView);
                break;
            }

            case 11: {
                Settings setObj = (Settings) target;
                setObj.startActivity(new Intent(setObj.getApplicationContext(), ChatScreen.class));
                break;
            }

            case 12: {
                Videos videoObj = (Videos) target;
                videoObj.finish();
                break;
            }

            case 13: {
                Wallet wObj = (Wallet) target;
                // FLAG_ACTIVITY_NEW_TASK is set as a replacement for any existing flags on the
                // transactions intent.
                wObj.startActivity(new Intent(wObj, transactions.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            case 14: {
                WithdrawDetails wdObj = (WithdrawDetails) target;
                // After the withdraw details, the user is sent to MainActivity, and this screen is
                // finished so Back does not return to it.
                wdObj.startActivity(new Intent(wdObj.getApplicationContext(), MainActivity.class));
                wdObj.finish();
                break;
            }

            case 15: {
                choice_pana_spdp panaObj = (choice_pana_spdp) target;
                // selectedGameType 1 marks the close side. addChoicePanna reads it, turning 0 into
                // OPEN and anything else into CLOSE, whenever spinner1 is visible.
                panaObj.selectedGameType = 1;
                panaObj.closeGame.setTextColor(panaObj.getResources().getColor(R.color.accent));
                panaObj.closeGame.setBackground(panaObj.getResources().getDrawable(R.drawable.login_button_round));
                panaObj.openGame.setTextColor(panaObj.getResources().getColor(R.color.md_white_1000));
                panaObj.openGame.setBackground(panaObj.getResources().getDrawable(R.drawable.button_gray_round));
                break;
            }

            case 16: {
                digit_based_jodi jodiObj = (digit_based_jodi) target;
                ArrayList<String> game_name = jodiObj.bidNumbers;
                // With no bids entered, the click does nothing.
                if (game_name.size() > 0) {
                    // When the balance check fails, an error dialog is shown and the switch is
                    // left before any joining or confirmation takes place.
                    if (!DialogHelper.hasSufficientBalance(jodiObj, jodiObj.totalAmount)) {
                        AlertDialog.Builder ae = new AlertDialog.Builder(jodiObj);
                        View v_err = LayoutInflater.from(jodiObj).inflate(R.layout.msg_dialog_error, null);
                        TextView closeBtn = (TextView) v_err.findViewById(R.id.close);
                        TextView ermsg = (TextView) v_err.findViewById(R.id.msg);
                        AlertDialog alertDialog1 = DialogUtils.createDialog(ae, v_err, false);
                        closeBtn.setOnClickListener(new DialogDismissListener(alertDialog1, 3));

                        alertDialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog1.show();
                        break;
                    }
                    jodiObj.joinedNumbers = "";
                    jodiObj.joinedSessions = "";
                    // The numbers and session labels are stored as comma-joined strings on the
                    // screen, where other code can read them. Numbers "12", "34" become "12,34".
                    jodiObj.joinedNumbers = TextUtils.join(",", game_name);
                    TextUtils.join(",", jodiObj.bidAmounts);
                    jodiObj.joinedSessions = TextUtils.join(",", jodiObj.bidTypes);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(jodiObj);
                    View viewObj2 = LayoutInflater.from(jodiObj).inflate(R.layout.bet_confirm, null);

                    alertDialog.setView(viewObj2);
                    alertDialog.setCancelable(true);

                    AlertDialog alert222 = alertDialog.create();
                    TextView title_tv = (TextView) viewObj2.findViewById(R.id.title);
                    RecyclerView recy_conf = (RecyclerView) viewObj2.findViewById(R.id.recycler);
                    TextView total_bid_tv = (TextView) viewObj2.findViewById(R.id.total_bid);
                    TextView total_amt_tv = (TextView) viewObj2.findViewById(R.id.total_amount);
                    TextView cancel_btn = (TextView) viewObj2.findViewById(R.id.cancel);
                    TextView submit = (TextView) viewObj2.findViewById(R.id.submit);

                    TextView wallet_tv = (TextView) viewObj2.findViewById(R.id.before_deduction);
                    TextView after_deduction = (TextView) viewObj2.findViewById(R.id.after_deduction);

                    // The title shows the market name, then the current date as a two-digit day,
                    // an abbreviated month name and a four-digit year joined by hyphens, using the
                    // device's default locale.
                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    String strDate = dateFormat.format(date);
                    title_tv.setText(jodiObj.marketName + " - " + strDate);
                    // Example: three bid numbers with totalAmount 150 show "3" as the total bids
                    // and "150" as the total amount.
                    total_bid_tv.setText(game_name.size() + "");
                    total_amt_tv.setText(jodiObj.totalAmount + "");
                    // The wallet balance before and after deducting totalAmount is shown so the
                    // user can check it before submitting.
                    wallet_tv.setText(DialogHelper.getWalletBalance(jodiObj));
                    after_deduction.setText(DialogHelper.getBalanceAfter(jodiObj, jodiObj.totalAmount));

                    SingleBetsConfirmAdapter confAdapter = new SingleBetsConfirmAdapter(jodiObj.bidNumbers, jodiObj.bidAmounts, jodiObj.bidTypes);
                    recy_conf.setLayoutManager(new LinearLayoutManager(recy_conf.getContext()));
                    recy_conf.setAdapter(confAdapter);
                    // Submit is passed to ClickHandler with action 10 and the dialog, and cancel
                    // goes to DialogDismissListener3. Neither is handled in this class.
                    submit.setOnClickListener(new ClickHandler(jodiObj, 10, alert222));
                    cancel_btn.setOnClickListener(new DialogDismissListener3(alert222, 4));

                    alert222.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alert222.show();
                }
                break;
            }

            case 17: {
                fullsangam fsObj = (fullsangam) target;
                // Input text containing "Line" is rejected before any lookup, with a toast.
                if (fsObj.openPanaInput.getText().toString().contains("Line") || fsObj.secondInput.getText().toString().contains("Line"))
                {
                    Toast.makeText(fsObj, "Please select A valid number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both entered numbers must appear in validNumbers. Otherwise a toast is shown and
                // nothing is added.
                if (fsObj.validNumbers.contains(fsObj.secondInput.getText().toString()) &&
                        fsObj.validNumbers.contains(fsObj.openPanaInput.getText().toString())) {
                    // Only emptiness is checked here; there is no minimum-amount test in this
                    // case.
                    if (ListHelper.isEmpty(fsObj.amountInput)) {
                        fsObj.amountInput.setError("Enter valid amount");
                        return;
                    }
                    if (fsObj.openPanaInput.getText().toString().isEmpty() || fsObj.openPanaInput.getText().toString().isEmpty())
                    {
                        Toast.makeText(fsObj, "Enter valid number", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (fsObj.validNumbers.contains(fsObj.openPanaInput.getText().toString()) &&
                    fsObj.validNumbers.contains(fsObj.secondInput.getText().toString()))
                    {
                        // Each bet is one row whose number is the two entries joined by " - ", for
                        // example "123 - 456", with an empty type label.
                        fsObj.bidNumbers.add(fsObj.openPanaInput.getText().toString() + " - " + fsObj.secondInput.getText().toString());
                        ListHelper.addText(fsObj.amountInput, fsObj.amounts);
                        fsObj.types.add("");
                        RecyclerView.Adapter<BetsAdapter.BetViewHolder> sangumAdapter = new BetsAdapter(fsObj.bidNumbers, fsObj.amounts, fsObj.types, fsObj);
                        ListHelper.setColumns(1, fsObj.bidList);
                        fsObj.bidList.setAdapter(sangumAdapter);
                        DialogUtils.setSizeText(fsObj.bidNumbers, new StringBuilder(), "", fsObj.bidNumbersView);
                        fsObj.totalAmount = 0;
                        for (int k = 0; k < fsObj.amounts.size(); k++) {
                            fsObj.totalAmount += Integer.parseInt(fsObj.amounts.get(k));
                        }
                        ListHelper.showNumber(new StringBuilder(), fsObj.totalAmount, "", fsObj.totalAmountView);
                        // All three inputs are cleared and focus returns to the first number
                        // field, ready for the next pair.
                        fsObj.amountInput.setText("");
                        fsObj.openPanaInput.setText("");
                        fsObj.secondInput.setText("");
                        fsObj.amountInput.clearFocus();
                        fsObj.openPanaInput.requestFocus();
                    }

                } else {
                    Toast.makeText(fsObj, "Please select A valid number", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }

            case 18: {
                group_jodi gjObj = (group_jodi) target;
                // selectedType 1 selects the close side. addGroup turns 0 into OPEN and anything
                // else into CLOSE while typeSpinner is visible.
                gjObj.selectedType = 1;
                gjObj.closeGameView.setTextColor(gjObj.getResources().getColor(R.color.accent));
                gjObj.closeGameView.setBackground(gjObj.getResources().getDrawable(R.drawable.login_button_round));

                gjObj.openGameView.setTextColor(gjObj.getResources().getColor(R.color.md_white_1000));
                gjObj.openGameView.setBackground(gjObj.getResources().getDrawable(R.drawable.button_gray_round));

                // The count and total are refreshed from the existing lists without adding rows,
                // so the figures stay correct after the switch.
                DialogUtils.setSizeText(gjObj.bidNumbers, new StringBuilder(), "", gjObj.bidNumberView);
                gjObj.totalAmount = 0;
                for (int k = 0; k < gjObj.bidAmounts.size(); k++) {
                    gjObj.totalAmount += Integer.parseInt(gjObj.bidAmounts.get(k));
                }
                ListHelper.showNumber(new StringBuilder(), gjObj.totalAmount, "", gjObj.totalAmountView);

                break;
            }

            case 19: {
                jodi_bulk jbObj = (jodi_bulk) target;
                // selectedSession 1 marks close. addJodi reads it to label new rows, except when
                // gameType is "jodi".
                jbObj.selectedSession = 1;
                jbObj.closeGameView.setTextColor(jbObj.getResources().getColor(R.color.accent));
                jbObj.closeGameView.setBackground(jbObj.getResources().getDrawable(R.drawable.login_button_round));
                jbObj.openGameView.setTextColor(jbObj.getResources().getColor(R.color.md_white_1000));
                jbObj.openGameView.setBackground(jbObj.getResources().getDrawable(R.drawable.button_gray_round));
                break;
            }

            case 20: {
                login logObj = (login) target;
                logObj.startActivity(new Intent(logObj, ForgotPassword.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            case 21: {
                rate rateObj = (rate) target;
                rateObj.startActivity(new Intent(rateObj.getApplicationContext(), ChatScreen.class));
                break;
            }

            case 22: {
                single_bet signObj = (single_bet) target;
                signObj.type_ = 0;
                signObj.openTxt.setTextColor(signObj.getResources().getColor(R.color.accent));
                signObj.openTxt.setBackground(signObj.getResources().getDrawable(R.drawable.login_button_round));
                signObj.closeTxt.setTextColor(signObj.getResources().getColor(R.color.md_white_1000));
                signObj.closeTxt.setBackground(signObj.getResources().getDrawable(R.drawable.button_gray_round));
                // Unless openAvailable is exactly "1", switching sides discards the entered
                // bets. A fresh adapter is then bound so the list is redrawn empty.
                if (!signObj.openAvailable.equals("1")) {
                    signObj.bid_number_.clear();
                    signObj.bid_amount.clear();
                    signObj.bid_type.clear();
                    RecyclerView.Adapter<BetsAdapter.BetViewHolder> singleObjRC = new BetsAdapter(signObj.bid_number_, signObj.bid_amount, signObj.bid_type, signObj);
                    ListHelper.setColumns(1, signObj.recyclerView);
                    signObj.recyclerView.setAdapter(singleObjRC);
                    singleObjRC.notifyDataSetChanged();
                }
                break;
            }

            case 23: {
                SwitchCompat notificationSwitch = ((starline_timings) target).notificationSwitch;
                // The switch's checked state is flipped, so a click anywhere on the bound view
                // toggles it.
                notificationSwitch.setChecked(!notificationSwitch.isChecked());
                break;
            }

            case 24: {
                thankyou thankyouObj = (thankyou) target;
                // An empty market sends the user to MainActivity. Otherwise games is opened for
                // that market, with its open and close times passed as "is_open" and "is_close".
                Intent intent = thankyouObj.market.equals("") ? new Intent(thankyouObj, MainActivity.class) : new Intent(thankyouObj, games.class).putExtra("is_open", thankyouObj.openTime).putExtra("is_close", thankyouObj.closeTime).putExtra("market", thankyouObj.market);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                thankyouObj.startActivity(intent);
                thankyouObj.finish();
                break;
            }

            default: {
                // Every id outside 0 to 24 ends here, so this target must be a withdraw screen.
                withdraw withdrawObj = (withdraw) target;
                withdrawObj.finish();
                break;
            }
        }
    }

    /**
     * Nothing checks that the id and target match. A mismatched pair only fails when the click
     * casts the target.
     */
    public ActionClickListener(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
    }

  public final int actionId;
  public final Object target;

    /**
     * Used by all three add helpers. It returns false, and puts the range message on the field,
     * when the text is empty or parses below DialogHelper.minAmount.
     */
    private static boolean amountOk(EditText amount) {
        if (ListHelper.isEmpty(amount) || DialogUtils.parseInt(amount) < DialogHelper.minAmount) {
            amount.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
            return false;
        }
        return true;
    }

    /**
     * group_jodi: the typed number brings its whole group (group jodi, panel group) or, on the two
     * digit panel, every panna of its pattern; each at the typed amount.
     */
    private static void addGroup(group_jodi g) {
        if (!amountOk(g.amountInput)) {
            return;
        }
        String number = g.numberInput.getText().toString();
        // The pattern map is tried first. The group lists are only searched when it has no entry
        // for the typed text.
        ArrayList<String> numbers = g.patternMap.get(number);
        for (ArrayList<String> group : g.numberGroups) {
            // Once numbers is set, the null test stops later groups from replacing it, so the
            // first group that contains the number wins.
            if (numbers == null && group.contains(number)) {
                numbers = group;
            }
        }
        // A number found in neither the map nor any group is rejected on the number field, and the
        // lists are left unchanged.
        if (numbers == null) {
            g.numberInput.setError("Enter valid number");
            return;
        }
        // The type is OPEN or CLOSE only while the type spinner is visible. Otherwise it is an
        // empty label.
        String type = g.typeSpinner.getVisibility() == View.VISIBLE ? (g.selectedType == 0 ? "OPEN" : "CLOSE") : "";
        // Every number in the found group gets a row at the same typed amount, keeping the three
        // lists equal in length.
        for (String n : numbers) {
            g.bidNumbers.add(n);
            g.bidAmounts.add(g.amountInput.getText().toString());
            g.bidTypes.add(type);
        }
        // BetsAdapter.show redraws the list and labels, and its return value becomes the screen's
        // stored total.
        g.totalAmount = BetsAdapter.show(g.bidRecyclerView, null, g.bidNumberView, g.totalAmountView, g.bidNumbers, g.bidAmounts, g.bidTypes, g);
        // Only the number is cleared, so the same amount can be reused for the next entry.
        g.numberInput.setText("");
    }

    /** jodi_bulk: the typed jodi, as its number field adds it. */
    private static void addJodi(jodi_bulk j) {
        // The number is checked before the amount, so an invalid number shows its error even when
        // the amount is also wrong.
        if (!j.allowedNumbers.contains(j.numberInput.getText().toString())) {
            j.numberInput.setError("Enter valid number");
            return;
        }
        if (!amountOk(j.amountInput)) {
            return;
        }
        j.bidNumbers.add(j.numberInput.getText().toString());
        j.bidAmounts.add(j.amountInput.getText().toString());
        // A gameType of "jodi" gives an empty label. Any other game type gives OPEN for
        // selectedSession 0 and CLOSE otherwise.
        j.bidTypes.add(j.gameType.equals("jodi") ? "" : j.selectedSession == 0 ? "OPEN" : "CLOSE");
        j.totalBidAmount = BetsAdapter.show(j.bidList, null, j.bidNumberView, j.totalAmountView, j.bidNumbers, j.bidAmounts, j.bidTypes, j);
        // As in addGroup, the amount field keeps its text and only the number is cleared.
        j.numberInput.setText("");
    }

    /**
     * choice_pana_spdp: every panna of the checked kinds (SP, DP, TP) whose digits match the typed
     * ones in their places (an empty place matches any digit), each at the typed amount.
     */
    private static void addChoicePanna(choice_pana_spdp c) {
        if (!amountOk(c.amount)) {
            return;
        }
        // Each field holds one digit place of the three. Only the first character of a non-empty
        // field is compared.
        String[] places = {c.number.getText().toString(), c.number2.getText().toString(), c.number3.getText().toString()};
        ArrayList<String> pannas = new ArrayList<>();
        // The checked lists are concatenated, so a panna found in more than one list appears more
        // than once here; the contains test below keeps it to one row.
        if (c.check.isChecked()) {
            pannas.addAll(c.singlePanaNumbers);
        }
        if (c.check1.isChecked()) {
            pannas.addAll(c.doublePanaNumbers);
        }
        if (c.leftDigit.isChecked()) {
            pannas.addAll(c.tripleNumbers);
        }
        String type = c.spinner1.getVisibility() == View.VISIBLE ? (c.selectedGameType == 0 ? "OPEN" : "CLOSE") : "";
        int added = 0;
        for (String panna : pannas) {
            boolean match = true;
            for (int i = 0; i < 3; i++) {
                // An empty place matches any digit. Each panna must be at least three characters
                // long for charAt(2). With places "1", "" and "8", "128" matches but "218" does
                // not.
                match &= places[i].isEmpty() || places[i].charAt(0) == panna.charAt(i);
            }
            // Pannas already in the bet list, from this press or an earlier one, are skipped, so
            // pressing twice does not duplicate rows.
            if (match && !c.numbers.contains(panna)) {
                c.numbers.add(panna);
                c.amounts.add(c.amount.getText().toString());
                c.labels.add(type);
                added++;
            }
        }
        // The toast only reports that nothing was added. The list and total are still redrawn
        // below.
        if (added == 0) {
            Toast.makeText(c, "No panna matches", Toast.LENGTH_SHORT).show();
        }
        c.totalamounts = BetsAdapter.show(c.betList, null, c.bidNumber, c.totalamount, c.numbers, c.amounts, c.labels, c);
    }
}
