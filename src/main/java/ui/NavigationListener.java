/*
 * Two buttons of LockScreenReset. Kind 0 finishes the screen, back to whatever was beneath it, and
 * every other kind, not only 1, opens ChatScreen on top of it.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.LockScreenReset;

/** LockScreenReset: 0 goes back, 1 opens the support chat. */
public final class NavigationListener implements View.OnClickListener {
    public final LockScreenReset activity;
    public final int kind;

    public NavigationListener(LockScreenReset activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, ChatScreen.class));
        }
    }
}
