/*
 * Shows a resubmit message when a rejected bank-detail row is tapped.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** A rejected bank-detail request: tells the user to send the details again. */
public final class rejectedClick implements View.OnClickListener {
    public final BankHistoryAdapter adapter;
    public final BankHistoryAdapter.BankViewHolder holder;

    public rejectedClick(BankHistoryAdapter adapter, BankHistoryAdapter.BankViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The dialog is hosted by the adapter's context, not the tapped view's, and that context
        // must be an Activity for the cast.
        DialogHelper.showMsgDialog((Activity) adapter.context, "These details were rejected, please submit them again");
    }
}
