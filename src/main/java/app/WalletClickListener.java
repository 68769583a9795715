/*
 * Kind 0 closes Wallet. Any other kind opens GameHistory with the extras type "main" and filter
 * "win". Only 0 is tested, so every other value acts like 1.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.Wallet;

/** Wallet: 0 back; 1 the winning history (the bid history with the win filter). */
public final class WalletClickListener implements View.OnClickListener {
    public final Wallet wallet;
    public final int kind;

    public WalletClickListener(Wallet wallet, int kind) {
        this.wallet = wallet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            wallet.finish();
        } else {
            wallet.startActivity(new Intent(wallet, GameHistory.class).putExtra("type", "main").putExtra("filter", "win"));
        }
    }
}
