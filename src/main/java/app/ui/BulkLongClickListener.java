/*
 * Removes main_bulk's "1" bid on a long press.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

/** A long press on main_bulk's 1 removes its bid. */
public final class BulkLongClickListener implements View.OnLongClickListener {
    public final main_bulk screen;

    public BulkLongClickListener(main_bulk screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View view) {
        screen.removeBid("1");
        // true consumes the press, so no click follows.
        return true;
    }
}
