/*
 * Delegates a tap on a pending bank-detail row to BankHistoryAdapter's static showPendingDialog,
 * passing the adapter this listener was built with.
 */
package app.ui;

import android.view.View;

/** A pending bank-detail request: tells the user that it is still under review. */
public final class pendingClick implements View.OnClickListener {
    public final BankHistoryAdapter adapter;
    public final BankHistoryAdapter.BankViewHolder holder;

    public pendingClick(BankHistoryAdapter adapter, BankHistoryAdapter.BankViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BankHistoryAdapter.showPendingDialog(adapter);
    }
}
