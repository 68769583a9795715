/*
 * Opens the ChatScreen support chat. onClick casts target to WithdrawDetails unconditionally, so
 * the listener belongs to that screen only, and the stored id has no effect.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.WithdrawDetails;

/** WithdrawDetails' support entry: opens the support chat, whatever the id. */
public final class SupportClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public SupportClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        WithdrawDetails activity = (WithdrawDetails) target;
        activity.startActivity(new Intent(activity, ChatScreen.class));
    }
}
