/*
 * Opens GameHistory from the Wallet screen with the extra "type" set to "main". onClick casts
 * target to Wallet without checking it, so this listener can only be attached to a Wallet
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.Wallet;

/** Wallet's bid history entry: opens the bid history of the main markets, whatever the id. */
public final class BidHistoryClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public BidHistoryClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Wallet wallet = (Wallet) target;
        wallet.startActivity(new Intent(wallet, GameHistory.class).putExtra("type", "main"));
    }
}
