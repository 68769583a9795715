/*
 * Dispatches clicks by id in the same way as BackClickListener and ClickListener2, with each case
 * casting target to its activity. The cases open screens, open bet confirmations through
 * BetDialogs.confirm, switch between open and close sessions, send a referral-code request, or,
 * for SP motor, build bets from typed digits. Any id not listed hides the starline_timings result
 * popup, so that cast fails for any other target.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.teldaren.androidmatkaa.*;

import app.ui.BetDialogs;
import app.ui.BetsAdapter;
import app.ui.DialogConfirmListener;
import app.ui.ProfileRequest;
import app.ui.ReferCodeErrorListener;
import net.AppRetryPolicy;
import teldaren.online.play.R;

/**
 * One click listener for several screens: the id picks the action and the screen it is cast to.
 * Id 15 serves two screens, told apart by their type.
 */
public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2: {
                AllinOne a = (AllinOne) target;
                // Each confirm passes the screen's parallel bet lists and total, and a factory
                // that turns the dialog into the listener; here the code passed is 0.
                BetDialogs.confirm(a, a.bidNumber, a.bidAmount, a.bidType, a.total, a.market, d -> new DialogConfirmListener(a, d, 0));
                break;
            }
            case 3: {
                ChatList chatList = (ChatList) target;
                chatList.startActivity(new Intent(chatList, ChatStart.class));
                break;
            }
            case 4: {
                CrossingJodi c = (CrossingJodi) target;
                // The result texts joined with commas are stored in bidType before the
                // confirmation opens, and the same list is also passed as the types.
                c.bidType = TextUtils.join(",", c.resultTexts);
                BetDialogs.confirm(c, c.bidNumbers, c.bidAmounts, c.resultTexts, c.total, c.market, d -> new DialogConfirmListener(c, d, 1));
                break;
            }
            case 8: {
                RedBracket r = (RedBracket) target;
                // Choosing odd checks the odd box and styles oddButton as chosen, the reverse of
                // BackClickListener's even case.
                r.oddCheck.setChecked(true);
                BackClickListener.select(r, r.oddButton, r.evenButton);
                break;
            }
            case 9: {
                Settings settings = (Settings) target;
                settings.startActivity(new Intent(settings, my_bids.class));
                break;
            }
            case 10:
                motor((SpMotor) target);
                break;
            case 11:
                ((SubmitIdea) target).finish();
                break;
            case 13: {
                deposit_money deposit = (deposit_money) target;
                // The video link comes from shared preferences and defaults to an empty string
                // when none is stored.
                String link = deposit.getSharedPreferences("cuevasoft", 0).getString("videolink", "");
                deposit.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            }
            case 14: {
                digit_based_jodi j = (digit_based_jodi) target;
                // 1 marks the close session; addDigitJodis reads this value to label each new bid
                // "CLOSE".
                j.isCloseSelected = 1;
                BackClickListener.select(j, j.closeGameView, j.openGameView);
                // If openFlag is anything other than "1", switching to close discards every
                // pending bid and redraws the empty list, which resets the total.
                if (!j.openFlag.equals("1")) {
                    j.bidNumbers.clear();
                    j.bidAmounts.clear();
                    j.bidTypes.clear();
                    j.totalAmount = BetsAdapter.show(j.bidRecyclerView, j.bottomBar, j.bidNumberView, j.totalAmountView, j.bidNumbers, j.bidAmounts, j.bidTypes, j);
                }
                break;
            }
            case 15:
                // Id 15 is shared, so the runtime type decides between the referral form and the
                // pana session switch.
                if (target instanceof earn) {
                    earn e = (earn) target;
                    if (e.applyReferInput.getText().toString().trim().isEmpty()) {
                        e.applyReferInput.setError("Enter referral code");
                        return;
                    }
                    // The loading dialog is shown before the request; the response listener and
                    // ReferCodeErrorListener both receive the screen.
                    e.loadingDialog.show();
                    ProfileRequest request = new ProfileRequest(e, e.applyReferUrl, new app.ReferralResponseListener(22, e), new ReferCodeErrorListener(e));
                    request.setRetryPolicy(new AppRetryPolicy());
                    Volley.newRequestQueue(e.getApplicationContext()).add(request);
                } else {
                    choice_pana_spdp p = (choice_pana_spdp) target;
                    // 0 selects the open session for this screen; its bets are left untouched.
                    p.selectedGameType = 0;
                    BackClickListener.select(p, p.openGame, p.closeGame);
                }
                break;
            case 17: {
                login l = (login) target;
                l.startActivity(new Intent(l, signup.class));
                break;
            }
            case 18: {
                single_bet s = (single_bet) target;
                // The bet types joined with commas are kept in spare2 before the confirm dialog
                // opens, and 15 is the code passed to DialogConfirmListener.
                s.spare2 = TextUtils.join(",", s.bid_type);
                BetDialogs.confirm(s, s.bid_number_, s.bid_amount, s.bid_type, s.joint_sum, s.market, d -> new DialogConfirmListener(s, d, 15));
                break;
            }
            default:
                ((starline_timings) target).resultHistoryPopup.setVisibility(View.GONE);
        }
    }

    /**
     * SP/DP motor: every panna of the game's list whose digits are all among the typed digits is
     * added as a bet at the typed amount.
     */
    private static void motor(SpMotor m) {
        String digits = m.numberInput.getText().toString();
        // At least three digits are needed, since each panna has three digits.
        if (digits.length() < 3) {
            m.numberInput.setError("Enter at least three digits");
            return;
        }
        // The amount must be filled and no lower than minAmount; the maximum shown in the message
        // is not checked.
        if (m.amountInput.getText().toString().isEmpty() || Integer.parseInt(m.amountInput.getText().toString()) < app.ui.DialogHelper.minAmount) {
            m.amountInput.setError("Enter amount between " + app.ui.DialogHelper.minAmount + " - " + app.ui.DialogHelper.maxAmount);
            return;
        }
        // The session type follows the same rule as digit based jodi: it is recorded only while
        // the spinner is visible, with 0 meaning "OPEN".
        String type = m.typeSpinner.getVisibility() == View.VISIBLE ? (m.selectedType == 0 ? "OPEN" : "CLOSE") : "";
        int added = 0;
        for (String panna : m.bidList) {
            boolean inside = true;
            for (char c : panna.toCharArray()) {
                // A panna qualifies when each of its characters appears somewhere in the typed
                // digits. Repeats are allowed, so digits "123" accept "123" and "112" but reject
                // "124".
                inside &= digits.indexOf(c) >= 0;
            }
            // Pannas that are already bet are skipped, so repeated clicks with the same digits add
            // nothing new.
            if (inside && !m.numbers.contains(panna)) {
                m.numbers.add(panna);
                m.amounts.add(m.amountInput.getText().toString());
                m.bidTypes.add(type);
                added++;
            }
        }
        // The count only decides whether the toast appears; the list is still redrawn and the
        // inputs are still cleared.
        if (added == 0) {
            Toast.makeText(m, "No panna can be made from these digits", Toast.LENGTH_SHORT).show();
        }
        m.totalAmount = BetsAdapter.show(m.betList, m.bottomBar, m.bidNumberView, m.totalAmountView, m.numbers, m.amounts, m.bidTypes, m);
        m.numberInput.setText("");
        m.amountInput.setText("");
    }
}
