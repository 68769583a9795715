/*
 * Dispatches clicks by id in the same way as the other shared listeners. The cases navigate,
 * switch the open or close session and drop pending bets when open is unavailable, request
 * notification permission, confirm and place RedBracket bets, start OTP login, and verify account
 * recovery. Any id not listed goes to single_bet's close switch or to the starline history screen,
 * depending on the target's type.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.teldaren.androidmatkaa.*;

import app.ui.BetDialogs;
import app.ui.BetsAdapter;
import app.ui.SessionManager;
import teldaren.online.play.R;

/**
 * Another click listener for several screens: the id picks the action and the screen it is cast
 * to. Id 20 serves two screens, told apart by their type.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListener2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2: {
                ChatList chatList = (ChatList) target;
                chatList.startActivity(new Intent(chatList, ChatStart.class));
                break;
            }
            case 3:
                ((ChatStart) target).finish();
                break;
            case 4: {
                CrossingJodi c = (CrossingJodi) target;
                BackClickListener.select(c, c.closeGameView, c.openGameView);
                // If openAvailable is not "1", choosing close clears all three bet lists and
                // redraws them, which resets total.
                if (!c.openAvailable.equals("1")) {
                    c.bidNumbers.clear();
                    c.bidAmounts.clear();
                    c.resultTexts.clear();
                    c.total = BetsAdapter.show(c.bidList, c.bottomBar, c.bidNumberView, c.totalAmountView, c.bidNumbers, c.bidAmounts, c.resultTexts, c);
                }
                break;
            }
            case 6: {
                LockScreenReset reset = (LockScreenReset) target;
                reset.startActivity(new Intent(reset, funds.class));
                break;
            }
            case 8:
                // The permission is requested with request code 1; the result is delivered to the
                // PermissionScreen activity.
                ActivityCompat.requestPermissions((PermissionScreen) target, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                break;
            case 9: {
                RedBracket r = (RedBracket) target;
                // The confirm button's listener closes the dialog and places the bets directly,
                // joining each list with commas. Index i of each joined string therefore still
                // lines up with the others.
                BetDialogs.confirm(r, r.betDigits, r.betAmounts, r.betSessions, r.total, r.market, d -> v -> {
                    d.dismiss();
                    BetDialogs.placeBet(r, TextUtils.join(",", r.betDigits), TextUtils.join(",", r.betAmounts), TextUtils.join(",", r.betSessions), "", r.market, "");
                });
                break;
            }
            case 10:
                verify((ReoverAccount) target);
                break;
            case 11: {
                SpMotor m = (SpMotor) target;
                // 0 selects open. This screen styles the pair with background colours instead of
                // the round drawables that select uses.
                m.selectedType = 0;
                m.openGameView.setTextColor(m.getResources().getColor(R.color.md_white_1000));
                m.openGameView.setBackgroundColor(m.getResources().getColor(R.color.primary));
                m.closeGameView.setTextColor(m.getResources().getColor(R.color.font));
                m.closeGameView.setBackgroundColor(m.getResources().getColor(R.color.gray));
                break;
            }
            case 14:
                ((earn) target).finish();
                break;
            case 16: {
                login l = (login) target;
                String mobile = l.mobileInput.getText().toString().trim();
                // The number must be exactly ten characters after trimming before the OTP screen
                // is launched with it.
                if (mobile.length() != 10) {
                    l.mobileInput.setError("Enter valid mobile number");
                    return;
                }
                // The screen is started through the activity's result launcher, so its result goes
                // back to login.
                l.otpLauncher.launch(new Intent(l, OTPVerification.class).putExtra("mobile", mobile));
                break;
            }
            default:
                // Id 20 and every other unlisted id end up here, and the target's type chooses the
                // action.
                if (target instanceof single_bet) {
                    single_bet s = (single_bet) target;
                    // 1 marks the close session, matching the value in digit based jodi.
                    s.type_ = 1;
                    BackClickListener.select(s, s.closeTxt, s.openTxt);
                    if (!s.openAvailable.equals("1")) {
                        s.bid_number_.clear();
                        s.bid_amount.clear();
                        s.bid_type.clear();
                        // This screen passes null for the bottom bar and uses bid_number as the
                        // count view.
                        s.joint_sum = BetsAdapter.show(s.recyclerView, null, s.bid_number, s.totalText, s.bid_number_, s.bid_amount, s.bid_type, s);
                    }
                } else {
                    starline_timings timings = (starline_timings) target;
                    timings.startActivity(new Intent(timings, GameHistory.class).putExtra("type", "starline"));
                }
        }
    }

    /**
     * Account recovery: the typed OTP must be the one sent and the new MPIN four digits; the
     * recovered account's session is then stored with the MPIN, and the home screen opens.
     */
    private static void verify(ReoverAccount account) {
        // The comparison is exact, so leading or trailing spaces fail. If no OTP was stored,
        // equals returns false and the code is rejected.
        if (!account.otpBox.getText().toString().equals(account.otp)) {
            account.otpBox.setError("Enter valid OTP");
            return;
        }
        String mpin = account.mpinBox.getText().toString();
        // Only the length is checked, so any four characters are accepted as an MPIN.
        if (mpin.length() != 4) {
            account.mpinBox.setError("Enter 4 digit MPIN");
            return;
        }
        // Edits are collected on one editor and applied only after every field has been read, so a
        // failure here writes nothing.
        android.content.SharedPreferences.Editor editor = account.getSharedPreferences("cuevasoft", 0).edit();
        try {
            editor.putString("mobile", account.recoverData.getString("mobile"));
            editor.putString("name", account.recoverData.optString("name"));
            editor.putString("email", account.recoverData.optString("email"));
            editor.putString("session", account.recoverData.getString("api_token"));
        } catch (org.json.JSONException | NullPointerException e) {
            Toast.makeText(account, "Account details are missing", Toast.LENGTH_SHORT).show();
            return;
        }
        // The login flag and the MPIN are added to the same batch and applied once.
        editor.putString("login", "true").putString("mpin", mpin).apply();
        // The static flag is reset so the new session is not treated as expired.
        SessionManager.sessionExpired = false;
        Intent intent = new Intent(account, MainActivity.class);
        // These flags clear the task, so pressing Back from the home screen does not return to the
        // recovery screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        account.startActivity(intent);
        account.finish();
    }
}
