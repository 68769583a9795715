/*
 * Keeps the activity it was built with and calls finish on it for every click, so Android removes
 * that screen from the back stack.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** A screen's back button: closes the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
