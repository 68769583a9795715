/*
 * Routes a click by kind: toggle passbook details, place choice_pana_spdp's bet, or close a
 * session dialog and lock.
 */
package app.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.teldaren.androidmatkaa.choice_pana_spdp;

/**
 * Kind 6: a passbook row shows or hides its bet details. Kind 7: choice_pana_spdp's bet
 * confirmation places the bet. Any other kind is a screen's session dialog close
 * (DialogClickListener2.lock).
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Object host;
    public final int kind;
    public final Object extra;

    public DialogDismissListener2(Object host, int kind, Object extra) {
        this.host = host;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                WithdrawAdapter.toggle((WithdrawAdapter.PassbookViewHolder) extra);
                break;
            case 7:
                // Kind 7 expects host to be choice_pana_spdp and extra to be the confirmation
                // Dialog.
                choice_pana_spdp screen = (choice_pana_spdp) host;
                ((Dialog) extra).dismiss();
                // The selected number, joined amounts and selected digit are read at click time,
                // after the dismissal.
                BetDialogs.placeBet(screen, screen.selectedNumber, TextUtils.join(",", screen.amounts), screen.selectedDigit, screen.timing, screen.market, "");
                break;
            default:
                // Every kind other than 6 and 7 expects extra to be the session Dialog.
                DialogClickListener2.lock(host, (Dialog) extra);
        }
    }
}
