/*
 * Handles clicks for many different screens through one listener class: the action code fixed at
 * construction picks a switch branch, which casts the stored activity to the screen type that
 * branch expects and then works directly on that screen's public fields. Some branches check input
 * and, when it fails, break out of the switch so the shared setError at the end marks the bad
 * field. Other branches return early after adding a bid and recomputing totals, opening a
 * confirmation or chat dialog, starting another activity, or queueing a network request. The
 * action code and the activity passed in must belong together, because each branch casts to one
 * concrete screen class.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import net.AppRetryPolicy;
import com.android.volley.toolbox.Volley;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.AllinOne;
import com.teldaren.androidmatkaa.ChatList;
import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.CrossingJodi;
import com.teldaren.androidmatkaa.DelhiGames;
import com.teldaren.androidmatkaa.LoginUsername;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.OTPVerification;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.ReoverAccount;
import com.teldaren.androidmatkaa.SetMPin;
import com.teldaren.androidmatkaa.Settings;
import com.teldaren.androidmatkaa.SpMotor;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.WithdrawRequests;
import com.teldaren.androidmatkaa.choice_pana_spdp;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.earn;
import com.teldaren.androidmatkaa.jodi_bulk;
import com.teldaren.androidmatkaa.login;
import com.teldaren.androidmatkaa.main_bulk;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.rate;
import com.teldaren.androidmatkaa.signup;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.starline_timings;
import com.teldaren.androidmatkaa.withdraw;

import callback.ErrorListener;
import callback.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import teldaren.online.play.R;

/**
 * One instance is bound to one button. The pair of action code and activity never changes, which
 * lets a single class serve unrelated screens.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 22 each have their own case, and any other value
     * runs the default branch.
     */
    public final int action;
    /**
     * Each branch casts this to its own screen class, so it must be an instance of the class that
     * the action code expects, or the cast throws ClassCastException.
     */
    public final AppCompatActivity target;

    public ActionClickListener2(final AppCompatActivity baseActivity, final int actionCode) {
        this.action = actionCode;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;

        // Starts as a fallback message. Every path that breaks out of the switch assigns both text
        // and ok first, so setError always receives a chosen message and field.
        String text = "Enter valid number";
        // Field that receives the error. Only the validation branches that break set it; all other
        // paths return before it is read.
        TextView ok;
        switch (action) {
            // Runs for any code without its own case. It expects a withdraw screen, opens
            // MainActivity and finishes the withdraw screen so that Back does not return to it.
            default: {
                final withdraw target = (withdraw) this.target;
                target.getClass();
                target.startActivity(new Intent(target.getApplicationContext(), MainActivity.class));
                target.finish();
                return;
            }
            // Only shows the result history popup on the starline timings screen; nothing is
            // loaded here.
            case 22: {
                ((starline_timings) this.target).resultHistoryPopup.setVisibility(View.VISIBLE);
                return;
            }
            case 21: {
                final single_bet target2 = (single_bet) this.target;
                // A number is accepted only when the field is not empty and its exact text is one
                // of the entries in arrayList. Otherwise the number field gets the error.
                if (target2.number.getText().toString().isEmpty() || !target2.arrayList.contains(target2.number.getText().toString())) {
                    ok = target2.number;
                    text = "Enter valid number";
                } else if (ListHelper.isEmpty(target2.amount) || DialogUtils.parseInt(target2.amount) < DialogHelper.MAX_ATTEMPTS) {
                    ok = target2.amount;
                    text = "Enter amount between " + DialogHelper.MAX_ATTEMPTS + " - " + DialogHelper.READ_TIMEOUT_MS;
                } else {
                    // bid_number_, bid_amount and bid_type each get exactly one entry per accepted
                    // bid, so position i in all three lists describes the same bid when they are
                    // handed together to BetsAdapter.
                    target2.bid_number_.add(target2.number.getText().toString());
                    ListHelper.addText(target2.amount, target2.bid_amount);

                    ArrayList<String> bidTypes = target2.bid_type;
                    // Jodi bids carry an empty type. Other games record OPEN when type_ is 0 and
                    // CLOSE for any other value.
                    if (target2.game.equals("jodi")) {
                        bidTypes.add("");
                    } else {
                        bidTypes.add(target2.type_ == 0 ? "OPEN" : "CLOSE");
                    }
                    // A fresh adapter over the full lists is set on every add, so the list always
                    // shows every bid entered so far.
                    final BetsAdapter adapter = new BetsAdapter(target2.bid_number_, target2.bid_amount, bidTypes, target2);
                    ListHelper.setColumns(1, target2.recyclerView);
                    target2.recyclerView.setAdapter(adapter);
                    DialogUtils.setSizeText(target2.bid_number_, new StringBuilder(), "", target2.bid_number);
                    // The total is rebuilt from all stored amounts rather than incremented; for
                    // example, stored "10" and "25" give 35. Integer.parseInt throws if a stored
                    // amount is not an integer.
                    target2.joint_sum = 0;
                    for (int i = 0; i < target2.bid_amount.size(); ++i) {
                        target2.joint_sum += Integer.parseInt(target2.bid_amount.get(i));
                    }
                    ListHelper.showNumber(new StringBuilder(), target2.joint_sum, "", target2.totalText);
                    // Both inputs are cleared and focus goes back to the number field, ready for
                    // the next bid.
                    target2.number.setText("");
                    target2.amount.setText("");
                    target2.amount.clearFocus();
                    target2.number.requestFocus();
                    return;
                }
                break;
            }
            case 20: {
                final signup target3 = (signup) this.target;
                // The mobile number must be exactly 10 characters, and the name must not be empty,
                // before the password is looked at.
                if (ListHelper.isEmpty(target3.mobile) || target3.mobile.getText().toString().length() != 10) {
                    ok = target3.mobile;
                    text = "Enter valid mobile number";
                } else if (ListHelper.isEmpty(target3.name)) {
                    ok = target3.name;
                    text = "Enter name";
                } else {
                    // With a password present, the otp_verification preference decides the path. A
                    // value of "1" launches OTPVerification through resultLauncher with the mobile
                    // number. Any other value, including the "0" default when the preference is
                    // missing, registers at once.
                    if (!ListHelper.isEmpty(target3.pass)) {
                        if (target3.getSharedPreferences("cuevasoft", 0).getString("otp_verification", "0").equals("1")) {
                            target3.resultLauncher.launch(new Intent(target3, OTPVerification.class).putExtra("mobile", target3.mobile.getText().toString()));
                            return;
                        }
                        target3.register();
                        return;
                    }
                    // Reached only when the password field is empty.
                    ok = target3.pass;
                    text = "Enter valid password";
                    break;
                }
                break;
            }
            case 19: {
                // Opens the passbook and finishes the rate screen.
                final rate target4 = (rate) this.target;
                target4.getClass();
                target4.startActivity(new Intent(target4.getApplicationContext(), passbook.class));
                target4.finish();
                return;
            }
            case 18: {
                final main_bulk target5 = (main_bulk) this.target;
                final int default_INDEX = main_bulk.DEFAULT_INDEX;
                // Adds a bid on the bulk screen, passing the fixed argument "2".
                target5.addBid("2");
                return;
            }
            case 17: {
                final login target6 = (login) this.target;
                // Opens the link from DialogHelper.getWhatsappUrl with a VIEW intent.
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // it.
                target6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DialogHelper.getWhatsappUrl(target6.getApplicationContext()))));
                return;
            }
            case 16: {
                final jodi_bulk target7 = (jodi_bulk) this.target;
                // Does nothing while no bids are queued.
                if (target7.bidNumbers.size() <= 0) {
                    return;
                }
                // When the balance check fails, only an error dialog is shown, whose close button
                // dismisses it, and the confirmation step is skipped.
                if (!DialogHelper.hasSufficientBalance(target7, target7.totalBidAmount)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(target7);
                    final View inflate = LayoutInflater.from(target7).inflate(R.layout.msg_dialog_error, null);
                    final TextView textView = (TextView) inflate.findViewById(R.id.close);
                    final TextView msgView = (TextView) inflate.findViewById(R.id.msg);
                    final AlertDialog k = DialogUtils.createDialog(builder, inflate, false);
                    textView.setOnClickListener(new DialogDismissListener(k, 14));
                    k.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    k.show();
                    return;
                }
                target7.pendingTiming = "";
                target7.pendingMarket = "";
                // pendingTiming and pendingMarket are set to the comma-joined bid numbers and bid
                // types; for example, numbers 12 and 34 give "12,34".
                target7.pendingTiming = TextUtils.join(",", target7.bidNumbers);
                TextUtils.join(",", target7.bidAmounts);
                target7.pendingMarket = TextUtils.join(",", target7.bidTypes);
                // Confirmation dialog for the whole list. The title is the market name plus
                // today's date in dd-MMM-yyyy form in the default locale, followed by the bid
                // count, the total, and the wallet balance before and after deducting
                // totalBidAmount.
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(target7);
                final View inflate2 = LayoutInflater.from(target7).inflate(R.layout.bet_confirm, null);
                builder2.setView(inflate2);
                builder2.setCancelable(true);
                final AlertDialog create = builder2.create();
                final TextView textView2 = (TextView) inflate2.findViewById(R.id.title);
                final RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(R.id.recycler);
                final TextView textView3 = (TextView) inflate2.findViewById(R.id.total_bid);
                final TextView textView4 = (TextView) inflate2.findViewById(R.id.total_amount);
                final TextView textView5 = (TextView) inflate2.findViewById(R.id.cancel);
                final TextView textView6 = (TextView) inflate2.findViewById(R.id.submit);
                final TextView textView7 = (TextView) inflate2.findViewById(R.id.before_deduction);
                final TextView textView8 = (TextView) inflate2.findViewById(R.id.after_deduction);
                final String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
                textView2.setText(target7.marketName + " - " + date);
                textView3.setText(String.valueOf(target7.bidNumbers.size()));
                textView4.setText(String.valueOf(target7.totalBidAmount));
                textView7.setText(DialogHelper.getWalletBalance(target7));
                textView8.setText(DialogHelper.getBalanceAfter(target7, target7.totalBidAmount));
                // The confirm list is built from the same three parallel lists, so its rows match
                // the bids on screen.
                final SingleBetsConfirmAdapter adapter2 = new SingleBetsConfirmAdapter(target7.bidNumbers, target7.bidAmounts, target7.bidTypes);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(adapter2);
                // Submit goes to DialogConfirmListener with the dialog and code 12. Cancel only
                // dismisses the dialog, and the pending strings stay set.
                textView6.setOnClickListener(new DialogConfirmListener(target7, create, 12));
                textView5.setOnClickListener(new DialogDismissListener(create, 17));
                // A transparent window background leaves only the inflated layout's own drawing
                // visible around the dialog.
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.show();
                return;
            }
            case 15: {
                final earn target8 = (earn) this.target;
                target8.getClass();
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The share text uses the referral code and share link from the cuevasoft
                // preferences. The link falls back to DialogHelper.BASE_URL when none is stored.
                intent.putExtra("android.intent.extra.TEXT", "Use this referral code " + target8.getSharedPreferences("cuevasoft", 0).getString("code", null) + " at signup, Download " + target8.getString(R.string.app_name) + " and earn money at home, Download link - " + target8.getSharedPreferences("cuevasoft", 0).getString("share_link", DialogHelper.BASE_URL));
                intent.setType("text/plain");
                target8.startActivity(intent);
                return;
            }
            case 14: {
                final digit_based_jodi target9 = (digit_based_jodi) this.target;
                // Marks the open game as selected (isCloseSelected = 0), highlights the open
                // button and greys out the close button.
                target9.isCloseSelected = 0;
                target9.openGameView.setTextColor(target9.getResources().getColor(R.color.accent));
                target9.openGameView.setBackground(target9.getResources().getDrawable(R.drawable.login_button_round));
                target9.closeGameView.setTextColor(target9.getResources().getColor(R.color.md_white_1000));
                target9.closeGameView.setBackground(target9.getResources().getDrawable(R.drawable.button_gray_round));
                // When openFlag is "1", only the highlight changes. Otherwise every queued bid is
                // dropped and the list, bottom bar, count and total are redrawn for the empty
                // state.
                if (target9.openFlag.equals("1")) {
                    return;
                }
                target9.bidNumbers.clear();
                target9.bidAmounts.clear();
                target9.bidTypes.clear();
                final BetsAdapter adapter3 = new BetsAdapter(target9.bidNumbers, target9.bidAmounts, target9.bidTypes, target9);
                ListHelper.setColumns(1, target9.bidRecyclerView);
                target9.bidRecyclerView.setAdapter(adapter3);
                adapter3.notifyDataSetChanged();
                // The list was just cleared, so this always hides the bottom bar here.
                target9.bottomBar.setVisibility((target9.bidNumbers.size() > 0) ? View.VISIBLE : View.GONE);
                DialogUtils.setSizeText(target9.bidNumbers, new StringBuilder(), "", target9.bidNumberView);
                // With the amounts list empty, the loop adds nothing and the shown total becomes
                // 0.
                target9.totalAmount = 0;
                for (int j = 0; j < target9.bidAmounts.size(); ++j) {
                    target9.totalAmount += Integer.parseInt(target9.bidAmounts.get(j));
                }
                ListHelper.showNumber(new StringBuilder(), target9.totalAmount, "", target9.totalAmountView);
                return;
            }
            case 13: {
                final choice_pana_spdp target10 = (choice_pana_spdp) this.target;
                final ArrayList<String> numbers = target10.numbers;
                // Works like the jodi bulk confirmation: nothing happens while the numbers list is
                // empty, and an insufficient balance shows only the error dialog.
                if (numbers.size() <= 0) {
                    return;
                }
                if (!DialogHelper.hasSufficientBalance(target10, target10.totalamounts)) {
                    final AlertDialog.Builder builder3 = new AlertDialog.Builder(target10);
                    final View inflate3 = LayoutInflater.from(target10).inflate(R.layout.msg_dialog_error, null);
                    final TextView textView9 = (TextView) inflate3.findViewById(R.id.close);
                    final TextView msgView = (TextView) inflate3.findViewById(R.id.msg);
                    final AlertDialog k2 = DialogUtils.createDialog(builder3, inflate3, false);
                    textView9.setOnClickListener(new DialogDismissListener(k2, 10));
                    k2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    k2.show();
                    return;
                }
                target10.selectedNumber = "";
                target10.selectedDigit = "";
                // selectedNumber holds the comma-joined numbers and selectedDigit the comma-joined
                // labels, for example "128,137" and "SP,SP".
                target10.selectedNumber = TextUtils.join(",", numbers);
                final ArrayList<String> amounts = target10.amounts;
                TextUtils.join(",", amounts);
                final ArrayList<String> labels = target10.labels;
                target10.selectedDigit = TextUtils.join(",", labels);
                final AlertDialog.Builder builder4 = new AlertDialog.Builder(target10);
                final View inflate4 = LayoutInflater.from(target10).inflate(R.layout.bet_confirm, null);
                builder4.setView(inflate4);
                builder4.setCancelable(true);
                final AlertDialog create2 = builder4.create();
                final TextView textView10 = (TextView) inflate4.findViewById(R.id.title);
                final RecyclerView recyclerView2 = (RecyclerView) inflate4.findViewById(R.id.recycler);
                final TextView textView11 = (TextView) inflate4.findViewById(R.id.total_bid);
                final TextView textView12 = (TextView) inflate4.findViewById(R.id.total_amount);
                final TextView textView13 = (TextView) inflate4.findViewById(R.id.cancel);
                final TextView textView14 = (TextView) inflate4.findViewById(R.id.submit);
                final TextView textView15 = (TextView) inflate4.findViewById(R.id.before_deduction);
                final TextView textView16 = (TextView) inflate4.findViewById(R.id.after_deduction);
                final String date2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
                // The title uses this screen's market field, and the totals come from
                // totalamounts.
                textView10.setText(target10.market + " - " + date2);
                textView11.setText(String.valueOf(numbers.size()));
                textView12.setText(String.valueOf(target10.totalamounts));
                textView15.setText(DialogHelper.getWalletBalance(target10));
                textView16.setText(DialogHelper.getBalanceAfter(target10, target10.totalamounts));
                final SingleBetsConfirmAdapter adapter4 = new SingleBetsConfirmAdapter(numbers, amounts, labels);
                recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
                recyclerView2.setAdapter(adapter4);
                // Unlike the jodi bulk screen, submit here goes to DialogDismissListener2 with the
                // activity, code 7 and the dialog.
                textView14.setOnClickListener(new DialogDismissListener2(target10, 7, create2));
                textView13.setOnClickListener(new DialogDismissListener(create2, 9));
                create2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create2.show();
                return;
            }
            case 12: {
                final WithdrawRequests target11 = (WithdrawRequests) this.target;
                // Acts as a back button for the withdraw requests screen.
                target11.onBackPressed();
                return;
            }
            case 11: {
                final Wallet target12 = (Wallet) this.target;
                target12.getClass();
                // Opens the withdraw screen from the wallet without finishing the wallet, so Back
                // returns to it.
                target12.startActivity(new Intent(target12, withdraw.class).setFlags(268435456));
                return;
            }
            case 10: {
                final SpMotor target13 = (SpMotor) this.target;
                // Sets selectedType to 1 (close), highlights the close button in the primary
                // colour and greys out the open one. The submit button is recoloured too.
                target13.selectedType = 1;
                target13.closeGameView.setTextColor(target13.getResources().getColor(R.color.md_white_1000));
                target13.closeGameView.setBackgroundColor(target13.getResources().getColor(R.color.primary));
                target13.openGameView.setTextColor(target13.getResources().getColor(R.color.font));
                target13.openGameView.setBackgroundColor(target13.getResources().getColor(R.color.gray));
                target13.submitButton.setBackgroundColor(target13.getResources().getColor(R.color.primary));
                return;
            }
            case 9: {
                final Settings target14 = (Settings) this.target;
                target14.getClass();
                // Same as the rate case, but leaving Settings for the passbook.
                target14.startActivity(new Intent(target14.getApplicationContext(), passbook.class));
                target14.finish();
                return;
            }
            case 8: {
                final SetMPin target15 = (SetMPin) this.target;
                final String string = target15.mpinInput.getText().toString();
                // The MPIN is saved only when it is exactly 4 characters. Any other length does
                // nothing and shows no error.
                if (string.length() == 4) {
                    // Clears the expired-session flag before moving on to the main screen.
                    SessionManager.sessionExpired = Boolean.FALSE;
                    // The pin and the is_pin_asked flag are written in two separate edits, each
                    // applied on its own.
                    target15.prefs.edit().putString("mpin", string).apply();
                    target15.prefs.edit().putString("is_pin_asked", "true").apply();
                    final Intent intent2 = new Intent(target15, MainActivity.class);
                    // Passes the new_account marker on to MainActivity only when this screen was
                    // itself started with it.
                    if (target15.getIntent().hasExtra("new_account")) {
                        intent2.putExtra("new_account", "new_account");
                    }
                    intent2.setFlags(268435456);
                    target15.startActivity(intent2);
                    target15.finish();
                }
                return;
            }
            case 7: {
                final ReoverAccount target16 = (ReoverAccount) this.target;
                // Resending is allowed only while the button text equals the resend_otp string.
                // Any other text gets a wait toast instead.
                if (target16.resendButton.getText().toString().equals(target16.getString(R.string.resend_otp))) {
                    target16.sendOtp();
                    return;
                }
                Toast.makeText(target16, "Wait before resend", Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                final OddEven target17 = (OddEven) this.target;
                // Only swaps the highlight to the even button; no selection field is changed here.
                target17.oddText.setTextColor(target17.getResources().getColor(R.color.md_white_1000));
                target17.oddText.setBackground(target17.getResources().getDrawable(R.drawable.button_gray_round));
                target17.evenText.setTextColor(target17.getResources().getColor(R.color.accent));
                target17.evenText.setBackground(target17.getResources().getDrawable(R.drawable.login_button_round));
                return;
            }
            case 5: {
                final LoginUsername target18 = (LoginUsername) this.target;
                // An empty username fails validation. Otherwise a progress dialog is shown and a
                // login request is queued.
                if (ListHelper.isEmpty(target18.usernameField)) {
                    ok = target18.usernameField;
                    text = "Enter username";
                    break;
                }
                final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(target18);
                progressDialogHelper.show();
                // A new request queue is created on each click. The progress dialog goes to both
                // the response listener (code 7) and the error listener (code 9).
                final RequestQueue queue = Volley.newRequestQueue(target18.getApplicationContext());
                // The URL is DialogHelper.API_URL followed by login_username.php.
                final LoginRequest request = new LoginRequest(target18, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "login_username.php"), new ResponseListener(target18, 7, progressDialogHelper), new ErrorListener(target18, 9, progressDialogHelper));
                request.setRetryPolicy(new AppRetryPolicy());
                queue.add(request);
                return;
            }
            case 4: {
                final DelhiGames target19 = (DelhiGames) this.target;
                // fillSingleDigits runs first so that digits is filled before it is passed to
                // OddEven in the list extra. The extras also set open_av to "1" and game to
                // "single".
                target19.fillSingleDigits();
                target19.startActivity(new Intent(target19, OddEven.class).putExtra("open_av", "1").putExtra("market", target19.market).putExtra("list", target19.digits).putExtra("game", "single").putExtra("timing", target19.timing).setFlags(268435456));
                return;
            }
            case 3: {
                final CrossingJodi target20 = (CrossingJodi) this.target;
                // Uses the same amount rule as the other bid screens: the amount must be present
                // and at least DialogHelper.MAX_ATTEMPTS.
                if (ListHelper.isEmpty(target20.amountInput) || DialogUtils.parseInt(target20.amountInput) < DialogHelper.MAX_ATTEMPTS) {
                    ok = target20.amountInput;
                    text = "Enter amount between " + DialogHelper.MAX_ATTEMPTS + " - " + DialogHelper.READ_TIMEOUT_MS;
                    break;
                }
                // Each ticked box from left1 to left10 calls refreshBids with index "0" to "9", in
                // that order. For example, ticking boxes 1 and 3 calls refreshBids("0") and then
                // refreshBids("2"); with none ticked, nothing is added.
                if (target20.left1CheckBox.isChecked()) {
                    target20.refreshBids("0");
                }
                if (target20.left2CheckBox.isChecked()) {
                    target20.refreshBids("1");
                }
                if (target20.left3CheckBox.isChecked()) {
                    target20.refreshBids("2");
                }
                if (target20.left4CheckBox.isChecked()) {
                    target20.refreshBids("3");
                }
                if (target20.left5CheckBox.isChecked()) {
                    target20.refreshBids("4");
                }
                if (target20.left6CheckBox.isChecked()) {
                    target20.refreshBids("5");
                }
                if (target20.left7CheckBox.isChecked()) {
                    target20.refreshBids("6");
                }
                if (target20.left8CheckBox.isChecked()) {
                    target20.refreshBids("7");
                }
                if (target20.left9CheckBox.isChecked()) {
                    target20.refreshBids("8");
                }
                if (target20.left10CheckBox.isChecked()) {
                    target20.refreshBids("9");
                    return;
                }
                return;
            }
            case 2: {
                final ChatScreen target21 = (ChatScreen) this.target;
                // Acts as a back button for the chat screen.
                target21.onBackPressed();
                return;
            }
            case 1: {
                final ChatList target22 = (ChatList) this.target;
                target22.getClass();
                // Opens the send-to-all dialog. Submit passes the activity, the dialog and the
                // message field to ChatSendClickListener, and cancel only dismisses the dialog.
                final AlertDialog.Builder builder5 = new AlertDialog.Builder(target22);
                final View dialogView = LayoutInflater.from(target22).inflate(R.layout.send_to_all, null);
                builder5.setView(dialogView);
                builder5.setCancelable(true);
                final AlertDialog create4 = builder5.create();
                final EditText editText = (EditText) dialogView.findViewById(R.id.message);
                final TextView textView17 = (TextView) dialogView.findViewById(R.id.cancel);
                ((TextView) dialogView.findViewById(R.id.submit)).setOnClickListener(new ChatSendClickListener(target22, create4, editText));
                textView17.setOnClickListener(new DialogDismissListener(create4, 1));
                create4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create4.show();
                return;
            }
            case 0: {
                final AllinOne target23 = (AllinOne) this.target;
                // Same add-bid flow as case 21. The number must be in dotList, the bid type
                // follows game and game_type, and the fields are cleared afterwards without moving
                // focus.
                if (ListHelper.isEmpty(target23.outerNumber) || !target23.dotList.contains(target23.outerNumber.getText().toString())) {
                    ok = target23.outerNumber;
                    text = "Enter valid number";
                    break;
                }
                if (ListHelper.isEmpty(target23.outerAmount) || DialogUtils.parseInt(target23.outerAmount) < DialogHelper.MAX_ATTEMPTS) {
                    ok = target23.outerAmount;
                    text = "Enter amount between " + DialogHelper.MAX_ATTEMPTS + " - " + DialogHelper.READ_TIMEOUT_MS;
                    break;
                }
                ListHelper.addText(target23.outerNumber, target23.bidNumber);
                ListHelper.addText(target23.outerAmount, target23.bidAmount);

                if (target23.game.equals("jodi")) {
                    target23.bidType.add("");
                } else {
                    // game_type 0 records OPEN, and any other value records CLOSE.
                    target23.bidType.add((target23.game_type == 0) ? "OPEN" : "CLOSE");
                }
                final BetsAdapter adapter5 = new BetsAdapter(target23.bidNumber, target23.bidAmount, target23.bidType, target23);
                ListHelper.setColumns(1, target23.recyclerView);
                target23.recyclerView.setAdapter(adapter5);
                DialogUtils.setSizeText(target23.bidNumber, new StringBuilder(), "", target23.bidNumberText);
                target23.total = 0;
                // Rebuilt total; for example, amounts "5" and "20" give 25.
                for (int k = 0; k < target23.bidAmount.size(); ++k) {
                    target23.total += Integer.parseInt(target23.bidAmount.get(k));
                }
                ListHelper.showNumber(new StringBuilder(), target23.total, "", target23.textTotal);
                target23.outerNumber.setText("");
                target23.outerAmount.setText("");
                return;
            }
        }
        // Reached only by a break from a failed validation. It shows the chosen message on the
        // field that failed.
        ok.setError(text);
    }
}
