/*
 * Handles taps on the home toolbar. Kind 0 opens the starline markets list here, and every other
 * kind is passed to SideMenuListener with the same kind and view.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.starline_markets;

/** Home: 0 the starline markets list, 1 WhatsApp support. */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ToolbarClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, starline_markets.class).setFlags(268435456));
            // Returning here keeps kind 0 from also reaching SideMenuListener.
            return;
        }
        new SideMenuListener(activity, kind).onClick(view);
    }
}
