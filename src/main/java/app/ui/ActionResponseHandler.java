/*
 * Routes two kinds of callbacks for many screens. The first is a Volley string response that
 * renders HTML into a notice screen's WebView. The second is an activity result that, on
 * RESULT_OK, asks the host screen to show its PIN or session prompt again. The constructor fixes
 * the host and a kind number. onActivityResult first tests the host's class and uses kind only for
 * three screens; every other host goes through recheck's instanceof chain. A result code other
 * than RESULT_OK does nothing on any path.
 */
package app.ui;

import com.android.volley.Response;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;

import com.teldaren.androidmatkaa.*;
import com.teldaren.androidmatkaa.notice;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.single_panna_bulk;
import com.teldaren.androidmatkaa.thankyou;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several screens. kind picks the screen cast in onActivityResult, while
 * onResponse always treats the host as notice.
 */
public final class ActionResponseHandler implements Response.Listener<String>, ActivityResultCallback<ActivityResult> {
    /**
     * Chooses the branch in onActivityResult only when the host is single_bet, single_panna_bulk
     * or thankyou. 1 selects the first, 2 the second, and any other value the third. kind must
     * match the host's class, because that branch casts the host to it.
     */
    public final int kind;
    /**
     * The screen that registered this handler. onResponse casts it to notice, so a handler used as
     * a Volley listener must be built with a notice host.
     */
    public final AppCompatActivity host;

    public ActionResponseHandler(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        notice activity = (notice) this.host;

        // The loader is dismissed before parsing, so it closes whether the reply parses or not.
        activity.progressHelper.dismiss();

        try {
            // A reply such as {"content":"<p>Hi</p>"} is loaded as HTML with no base URL. A reply
            // without a "content" key, or one that is not JSON at all, goes to the catch.
            JSONObject response2 = new JSONObject(response);
            activity.webView.loadDataWithBaseURL(null, response2.getString("content"), "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // The reply is parsed again so that a JSON error body reaches the dialog. Text
                // that is not a JSON object gets an empty object instead.
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int kind = this.kind;
        AppCompatActivity host = this.host;

        // Hosts other than the three kind-based screens ignore kind completely and react only to
        // RESULT_OK, through recheck.
        if (!(host instanceof single_bet) && !(host instanceof single_panna_bulk) && !(host instanceof thankyou)) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                recheck(host);
            }
            return;
        }
        // kind selects which screen registered this result callback
        switch (kind) {
            // kind 1: a RESULT_OK result reopens single_bet's PIN dialog. Any other code leaves
            // the screen as it is.
            case 1: {
                single_bet activity = (single_bet) host;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            // kind 2 does the same for single_panna_bulk.
            case 2: {
                single_panna_bulk activity = (single_panna_bulk) host;

                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            // Every kind other than 1 and 2, including 0, lands here and needs a thankyou host.
            // That screen shows its session dialog, not a PIN dialog.
            default: {
                thankyou activity = (thankyou) host;

                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.showSessionDialog();
                }
                break;
            }
        }
    }

    /**
     * The other screens that ask for the MPIN through this callback: each checks its session dialog
     * again once LockScreen reports success. A verified OTP signs login's user in, who goes on to set an MPIN; language only opens a
     * screen for its result.
     */
    private static void recheck(AppCompatActivity host) {
        // The tests run top to bottom and the first matching class wins. A host of none of the
        // listed classes gets no action at all.
        if (host instanceof ledger) {
            ((ledger) host).showSessionDialog();
        } else if (host instanceof Wallet) {
            ((Wallet) host).showSessionMessage();
        } else if (host instanceof DelhiJodiMarkets) {
            ((DelhiJodiMarkets) host).showSessionDialog();
        } else if (host instanceof halfsangam) {
            ((halfsangam) host).showPinPromptIfNeeded();
        } else if (host instanceof WithdrawRequests) {
            ((WithdrawRequests) host).showSessionMessage();
        } else if (host instanceof RedBracket) {
            ((RedBracket) host).showSessionDialog();
        } else if (host instanceof jodi_bulk) {
            ((jodi_bulk) host).showPinDialog();
        } else if (host instanceof charts) {
            ((charts) host).showSessionDialog();
        } else if (host instanceof TransferCoin) {
            ((TransferCoin) host).showSessionDialog();
        } else if (host instanceof Settings) {
            ((Settings) host).showPinDialog();
        } else if (host instanceof starline_markets) {
            ((starline_markets) host).showPinDialog();
        } else if (host instanceof Videos) {
            ((Videos) host).showSessionMessage();
        } else if (host instanceof choice_pana_spdp) {
            ((choice_pana_spdp) host).showSessionDialog();
        } else if (host instanceof FamilySangam) {
            ((FamilySangam) host).showPinDialogIfNeeded();
        } else if (host instanceof group_jodi) {
            ((group_jodi) host).showPinDialog();
        } else if (host instanceof ResultHistory) {
            ((ResultHistory) host).showPinDialog();
        } else if (host instanceof GameSelection) {
            ((GameSelection) host).showSessionMessage();
        } else if (host instanceof WithdrawDetails) {
            ((WithdrawDetails) host).showSessionMessage();
        } else if (host instanceof main_bulk) {
            ((main_bulk) host).showSessionMessage();
        } else if (host instanceof starline_timings) {
            ((starline_timings) host).showPinDialog();
        } else if (host instanceof digit_based_jodi) {
            ((digit_based_jodi) host).showSessionDialog();
        } else if (host instanceof CrossingJodi) {
            ((CrossingJodi) host).showSessionDialog();
        } else if (host instanceof howot) {
            ((howot) host).showPinPromptIfNeeded();
        } else if (host instanceof AllinOne) {
            ((AllinOne) host).showSessionDialog();
        } else if (host instanceof SpMotor) {
            ((SpMotor) host).showSessionDialog();
        } else if (host instanceof earn) {
            ((earn) host).checkLockScreen();
        } else if (host instanceof BettingGroup) {
            ((BettingGroup) host).checkPinLock();
        } else if (host instanceof deposit_money) {
            ((deposit_money) host).checkLockScreen();
        } else if (host instanceof login) {
            // For login, the result moves on to SetMPin in a new task. finish then closes the
            // login screen so it is not left under the new one.
            host.startActivity(new android.content.Intent(host, SetMPin.class).setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            host.finish();
        }
    }
}
