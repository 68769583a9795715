/*
 * Opens the passbook screen. onClick casts target to WithdrawDetails without checking it, so this
 * listener must be attached to a WithdrawDetails activity, and the id is never read.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.passbook;

/** WithdrawDetails' passbook entry: opens the passbook, whatever the id. */
public final class PassbookClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PassbookClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        WithdrawDetails activity = (WithdrawDetails) target;
        activity.startActivity(new Intent(activity, passbook.class));
    }
}
