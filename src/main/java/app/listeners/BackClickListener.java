/*
 * Dispatches clicks from many screens according to the id given at construction. Each case casts
 * target to the one activity it serves, then toggles views, opens a screen, shows a bet
 * confirmation, or validates input and adds bets. The bet-adding helpers read the screen's inputs,
 * append to its parallel number, amount and type lists, redraw through BetsAdapter.show, store the
 * returned total and then clear the inputs. If an id is paired with the wrong target type, the
 * cast fails; any id not listed finishes the target activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.teldaren.androidmatkaa.*;

import java.util.ArrayList;

import app.ui.BetDialogs;
import app.ui.BetsAdapter;
import app.ui.DialogConfirmListener;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SubmitIdeaRequest;
import net.AppRetryPolicy;
import teldaren.online.play.R;

/**
 * Despite its name, one click listener for several screens: the id picks the action and the
 * screen it is cast to.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Typed as Object so that one class can serve unrelated activities; each case decides the real
     * type.
     */
    public final Object target;

    public BackClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3: {
                ChatList chatList = (ChatList) target;
                // The flag is flipped first, so it now holds the new state. The fade-out plays
                // only when hiding; showing the layouts switches them to visible with no
                // animation.
                chatList.sendLayoutsHidden = !chatList.sendLayoutsHidden;
                int visibility = chatList.sendLayoutsHidden ? View.GONE : View.VISIBLE;
                if (chatList.sendLayoutsHidden) {
                    chatList.sendToAllLayout.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_out));
                    chatList.sendToSingleLayout.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_out));
                }
                chatList.sendToAllLayout.setVisibility(visibility);
                chatList.sendToSingleLayout.setVisibility(visibility);
                break;
            }
            case 10: {
                RedBracket r = (RedBracket) target;
                // Choosing even unchecks the odd box and restyles the two buttons, mirroring
                // ClickListener's odd case.
                r.oddCheck.setChecked(false);
                select(r, r.evenButton, r.oddButton);
                break;
            }
            case 11: {
                Settings settings = (Settings) target;
                settings.startActivity(new Intent(settings, funds.class));
                break;
            }
            case 12: {
                SpMotor m = (SpMotor) target;
                // The bid types are joined with commas into marketTime before the confirm dialog
                // opens.
                m.marketTime = android.text.TextUtils.join(",", m.bidTypes);
                // The lambda receives the dialog and builds the confirm button's listener, passing
                // code 7, so the listener can act on that dialog.
                BetDialogs.confirm(m, m.numbers, m.amounts, m.bidTypes, m.totalAmount, m.marketName, d -> new DialogConfirmListener(m, d, 7));
                break;
            }
            case 13:
                submitIdea((SubmitIdea) target);
                break;
            case 17:
                addDigitJodis((digit_based_jodi) target);
                break;
            case 19:
                addSangam((halfsangam) target);
                break;
            default:
                // 4 CrossingJodi, 16 deposit_money and 21 manual_deposit: the back button.
                ((AppCompatActivity) target).finish();
        }
    }

    /** Marks the chosen one of two side buttons, as the screens' own switches do. */
    static void select(AppCompatActivity host, TextView chosen, TextView other) {
        // The chosen button gets the accent text colour and the round login background; the other
        // gets white text and the grey background. Calling this again with the arguments swapped
        // reverses the look.
        chosen.setTextColor(host.getResources().getColor(R.color.accent));
        chosen.setBackground(host.getResources().getDrawable(R.drawable.login_button_round));
        other.setTextColor(host.getResources().getColor(R.color.md_white_1000));
        other.setBackground(host.getResources().getDrawable(R.drawable.button_gray_round));
    }

    private static void submitIdea(SubmitIdea screen) {
        // Blank or whitespace-only text is rejected before any dialog or request is created.
        if (screen.ideaInput.getText().toString().trim().isEmpty()) {
            screen.ideaInput.setError("Write your idea");
            return;
        }
        screen.progressDialogHelper = new ProgressDialogHelper(screen);
        screen.progressDialogHelper.show();
        SubmitIdeaRequest request = new SubmitIdeaRequest(screen, DialogHelper.API_URL + "submit-idea",
                response -> {
                    screen.progressDialogHelper.dismiss();
                    try {
                        org.json.JSONObject reply = new org.json.JSONObject(response);
                        // When "success" is missing or false, the reply is shown as an error
                        // dialog and the input is kept so the user can resend it.
                        if (!reply.optBoolean("success")) {
                            DialogHelper.showErrorDialog(screen, reply);
                            return;
                        }
                        Toast.makeText(screen, reply.getString("msg"), Toast.LENGTH_SHORT).show();
                        screen.ideaInput.setText("");
                    } catch (org.json.JSONException e) {
                        // A successful reply without a "msg" string, or a reply that is not JSON,
                        // is rethrown as an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }, error -> {
                    screen.progressDialogHelper.dismiss();
                    Toast.makeText(screen, "Check your internet connection", Toast.LENGTH_SHORT).show();
                });
        // AppRetryPolicy is applied before the request is queued on a queue built just for this
        // request.
        request.setRetryPolicy(new AppRetryPolicy());
        Volley.newRequestQueue(screen.getApplicationContext()).add(request);
    }

    /**
     * Digit based jodi: a left digit alone adds its ten jodis (left 0-9), a right digit alone the
     * ten jodis ending in it, both together their one jodi; each at the typed amount.
     */
    private static void addDigitJodis(digit_based_jodi j) {
        String left = j.numberInput.getText().toString();
        String right = j.secondDigitInput.getText().toString();
        // At least one digit field must be filled; when both are empty, the error is shown on the
        // left field.
        if (left.isEmpty() && right.isEmpty()) {
            j.numberInput.setError("Enter a digit");
            return;
        }
        String amount = j.amountInput.getText().toString();
        // Only the lower bound is checked. parseInt would throw on text that is not a number, so
        // the field is assumed to accept digits only.
        if (amount.isEmpty() || Integer.parseInt(amount) < DialogHelper.minAmount) {
            j.amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
            return;
        }
        // The session type is recorded only while the type spinner is visible: isCloseSelected 0
        // gives "OPEN", anything else gives "CLOSE". When the spinner is hidden, the type is an
        // empty string.
        String type = j.typeSpinner.getVisibility() == View.VISIBLE ? (j.isCloseSelected == 0 ? "OPEN" : "CLOSE") : "";
        ArrayList<String> jodis = new ArrayList<>();
        for (int d = 0; d <= 9; d++) {
            // For example, left "3" with right empty gives "30" to "39", and left empty with right
            // "7" gives "07" to "97". With left "3" and right "7", every pass yields "37".
            String jodi = left.isEmpty() ? d + right : right.isEmpty() ? left + d : left + right;
            // This removes the nine repeats when both digits are given. It does not compare
            // against bids already in the list, so the same jodi can be added twice across clicks.
            if (!jodis.contains(jodi)) {
                jodis.add(jodi);
            }
        }
        // The three lists are appended in step, so index i of each list describes the same bid.
        for (String jodi : jodis) {
            j.bidNumbers.add(jodi);
            j.bidAmounts.add(amount);
            j.bidTypes.add(type);
        }
        // BetsAdapter.show redraws the list and returns the new total, which replaces totalAmount.
        j.totalAmount = BetsAdapter.show(j.bidRecyclerView, j.bottomBar, j.bidNumberView, j.totalAmountView, j.bidNumbers, j.bidAmounts, j.bidTypes, j);
        j.numberInput.setText("");
        j.secondDigitInput.setText("");
        j.amountInput.setText("");
        j.numberInput.requestFocus();
    }

    /**
     * Half sangam: an ank (one digit) with a panna (three digits) in the order the screen shows
     * them; "OPEN" marks open ank with close panna, "CLOSE" open panna with close ank.
     */
    private static void addSangam(halfsangam h) {
        String first = h.firstInput.getText().toString();
        String second = h.secondInput.getText().toString();
        // The screen shows either Ank first or panna first, and the title text tells which. For
        // example, title "Ank" with inputs "4" and "123" gives ank "4" and panna "123".
        boolean ankFirst = h.firstTitle.getText().toString().equals("Ank");
        String ank = ankFirst ? first : second;
        String panna = ankFirst ? second : first;
        // The ank must be in singleDigits and the panna in either panaNumbers or validNumbers;
        // otherwise a toast is shown and nothing is added.
        if (!h.singleDigits.contains(ank) || !(h.panaNumbers.contains(panna) || h.validNumbers.contains(panna))) {
            Toast.makeText(h, "Please select A valid number", Toast.LENGTH_SHORT).show();
            return;
        }
        String amount = h.amountInput.getText().toString();
        if (amount.isEmpty() || Integer.parseInt(amount) < DialogHelper.minAmount) {
            h.amountInput.setError("Enter amount between " + DialogHelper.minAmount + " - " + DialogHelper.maxAmount);
            return;
        }
        // The number is stored in screen order, so the example above becomes "4 - 123" with option
        // "OPEN"; with panna first it would be "123 - 4" and "CLOSE".
        h.bidNumbers.add(first + " - " + second);
        h.bidAmounts.add(amount);
        h.bidOptions.add(ankFirst ? "OPEN" : "CLOSE");
        // The bottom bar is looked up by id here instead of being read from a field.
        h.totalBid = BetsAdapter.show(h.recyclerView, h.findViewById(R.id.bottom_bar), h.bidNumberView, h.totalAmountView, h.bidNumbers, h.bidAmounts, h.bidOptions, h);
        h.firstInput.setText("");
        h.secondInput.setText("");
        h.amountInput.setText("");
        h.firstInput.requestFocus();
    }
}
