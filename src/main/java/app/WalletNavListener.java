/*
 * Kind 0 opens deposit_money from Wallet and any other kind opens DepositHistory, with no extras
 * either way. Wallet is not finished, so it stays underneath.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.DepositHistory;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.deposit_money;

/** Wallet: 0 add money; 1 the deposit requests. */
public final class WalletNavListener implements View.OnClickListener {
    public final Wallet wallet;
    public final int kind;

    public WalletNavListener(Wallet wallet, int kind) {
        this.wallet = wallet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        wallet.startActivity(new Intent(wallet, kind == 0 ? deposit_money.class : DepositHistory.class));
    }
}
