/*
 * Click listener for Settings that always finishes the screen, after first starting the home
 * screen when kind is 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.Settings;

/** Settings' navigation: 0 goes back, 1 goes to the home screen. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Settings activity;
    public final int kind;

    public NavigationClickListener(Settings activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
            // screens above it rather than stacking a new one.
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Any kind other than 1, including 0, only finishes.
        activity.finish();
    }
}
