package k3;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.Wallet;

/** Click handlers of several screens, picked by id: 12 Wallet, the bid history. */
public final class d_2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public d_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Wallet wallet = (Wallet) target;
        wallet.startActivity(new Intent(wallet, GameHistory.class).putExtra("type", "main"));
    }
}
