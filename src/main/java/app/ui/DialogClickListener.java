/*
 * Routes a click by kind: open a market, toggle passbook details, or close a session dialog and
 * lock.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 2: a GameSelection tile opens its screen. Kind 6: a passbook row's icon shows or hides its
 * bet details. Any other kind is a screen's session dialog close (DialogClickListener2.lock).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;
    public final Object extra;

    /**
     * host and extra are Objects; each kind casts them in onClick, and a mismatched type throws
     * ClassCastException there.
     */
    public DialogClickListener(Object host, int kind, Object extra) {
        this.host = host;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ItemAdapter adapter = (ItemAdapter) host;
                // The market's intent is built ahead of time and started from the adapter's
                // context.
                adapter.context.startActivity(((MarketItem) extra).intent);
                break;
            case 6:
                WithdrawAdapter.toggle((WithdrawAdapter.PassbookViewHolder) extra);
                break;
            default:
                // Every kind other than 2 and 6 expects extra to be the session Dialog.
                DialogClickListener2.lock(host, (Dialog) extra);
        }
    }
}
