/*
 * Click listener for the home screen's items, chosen by kind.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.deposit_money;

/** Home: 0 the jackpot markets, 1 calls the support number, 2 adds money. */
public final class NavItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public NavItemClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 2 opens deposit_money directly; kind 0 is passed to MainMenuListener as 0 and every
        // other kind as 4, together with the same view.
        if (kind == 2) {
            activity.startActivity(new Intent(activity, deposit_money.class));
        } else {
            new MainMenuListener(activity, kind == 0 ? 0 : 4).onClick(view);
        }
    }
}
