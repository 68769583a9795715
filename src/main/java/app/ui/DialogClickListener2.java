/*
 * Dismisses a session dialog and opens LockScreen through the launcher of the screen that owns it.
 * The launcher's result callback on that screen does the re-check. One kind instead places
 * halfsangam's bet.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.teldaren.androidmatkaa.*;

/**
 * The close button of a screen's session dialog: dismisses it and asks for the MPIN on
 * LockScreen, through the launcher whose callback re-checks the screen. Kind 9 is halfsangam's bet
 * confirmation instead, which places the bet.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final Object host;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener2(Object host, Dialog dialog, int kind) {
        this.host = host;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Both conditions are needed; kind 9 from any other screen falls through to the lock.
        if (kind == 9 && host instanceof halfsangam) {
            halfsangam sangam = (halfsangam) host;
            dialog.dismiss();
            // The values are read at click time, with an empty timing argument.
            BetDialogs.placeBet(sangam, sangam.selectedNumbersCsv, TextUtils.join(",", sangam.bidAmounts), sangam.selectedOptionsCsv, "", sangam.marketName, "");
            return;
        }
        lock(host, dialog);
    }

    /** Dismisses the session dialog, then opens LockScreen through the screen's own launcher. */
    public static void lock(Object host, Dialog dialog) {
        dialog.dismiss();
        ActivityResultLauncher<Intent> launcher = launcher(host);
        // The intent takes its context from the dialog rather than from the host.
        launcher.launch(new Intent(dialog.getContext(), LockScreen.class));
    }

    /**
     * Finds the launcher by testing the host against each screen type in turn; the field name
     * differs per screen.
     */
    private static ActivityResultLauncher<Intent> launcher(Object host) {
        if (host instanceof CrossingJodi) return ((CrossingJodi) host).resultLauncher;
        if (host instanceof WithdrawRequests) return ((WithdrawRequests) host).launcher;
        if (host instanceof choice_pana_spdp) return ((choice_pana_spdp) host).launcher;
        if (host instanceof jodi_bulk) return ((jodi_bulk) host).resultLauncher;
        if (host instanceof DelhiJodiMarkets) return ((DelhiJodiMarkets) host).resultLauncher;
        if (host instanceof GameSelection) return ((GameSelection) host).resultLauncher;
        if (host instanceof digit_based_jodi) return ((digit_based_jodi) host).resultLauncher;
        if (host instanceof ledger) return ((ledger) host).launcher;
        if (host instanceof ResultHistory) return ((ResultHistory) host).resultLauncher;
        if (host instanceof Settings) return ((Settings) host).resultLauncher;
        if (host instanceof SpMotor) return ((SpMotor) host).resultLauncher;
        if (host instanceof howot) return ((howot) host).resultLauncher;
        if (host instanceof single_bet) return ((single_bet) host).resultLauncher;
        if (host instanceof Videos) return ((Videos) host).launcher;
        if (host instanceof AllinOne) return ((AllinOne) host).activityResultLauncher;
        // Any host not matched above is cast to WithdrawDetails, so a new screen must be added
        // above or this cast throws.
        return ((WithdrawDetails) host).launcher;
    }
}
