/*
 * Removes one of main_bulk's bids on a long press, picking the bid by mode.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

/** A long press removes one of main_bulk's bids: 0 removes "0", 1 removes "5", 2 removes "9". */
public final class BulkThirdLongClickListener implements View.OnLongClickListener {
    public final main_bulk screen;
    public final int mode;

    public BulkThirdLongClickListener(main_bulk screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        // Any mode other than 0 or 1, for example 7, removes "9".
        screen.removeBid(mode == 0 ? "0" : mode == 1 ? "5" : "9");
        // true consumes the press, so no click follows.
        return true;
    }
}
