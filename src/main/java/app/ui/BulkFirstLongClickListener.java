/*
 * Long-press handler for a main_bulk screen that removes one bid. Mode 0 removes the "2" bid and
 * any other mode value removes the "6" bid.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

public final class BulkFirstLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final main_bulk screen;

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                main_bulk screen = this.screen;
                int i = main_bulk.DEFAULT_INDEX;
                screen.removeBid("2");
                // Returning true consumes the long press, so no ordinary click on the same view
                // fires after it.
                return true;
            default:
                main_bulk bulkScreen = this.screen;
                int j = main_bulk.DEFAULT_INDEX;
                bulkScreen.removeBid("6");
                return true;
        }
    }

    public BulkFirstLongClickListener(main_bulk bulkScreen, int modeValue) {
        mode = modeValue;
        screen = bulkScreen;
    }
}
