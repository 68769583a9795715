/*
 * Removes one of main_bulk's bids on a long press, picking the bid by mode.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

/** A long press removes one of main_bulk's bids: 0 removes "4", 1 removes "8". */
public final class BulkFourthLongClickListener implements View.OnLongClickListener {
    public final main_bulk screen;
    public final int mode;

    public BulkFourthLongClickListener(main_bulk screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        // Any mode other than 0, not just 1, removes "8".
        screen.removeBid(mode == 0 ? "4" : "8");
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
