/*
 * Long-press handler for a main_bulk screen that removes one bid. Mode 0 removes the "3" bid and
 * any other mode value removes the "7" bid.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

public final class BulkSecondLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final main_bulk screen;

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                main_bulk screen = this.screen;
                int i = main_bulk.DEFAULT_INDEX;
                screen.removeBid("3");
                // Returning true consumes the long press, so no ordinary click on the same view
                // fires after it.
                return true;
            default:
                main_bulk bulkScreen = this.screen;
                int j = main_bulk.DEFAULT_INDEX;
                bulkScreen.removeBid("7");
                return true;
        }
    }

    public BulkSecondLongClickListener(main_bulk bulkScreen, int modeValue) {
        mode = modeValue;
        screen = bulkScreen;
    }
}
