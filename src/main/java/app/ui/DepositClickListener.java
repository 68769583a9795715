/*
 * Starts the deposit_money activity from MainActivity each time the attached view is tapped. A new
 * intent is built on each tap, with the flag value given to setFlags and no extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.deposit_money;

public final class DepositClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, (Class<?>) deposit_money.class).setFlags(268435456));
    }

    public DepositClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
