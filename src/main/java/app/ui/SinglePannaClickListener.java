/*
 * Click handler for the single_panna_bulk screen: action 0 calls filterByDigit with "1", and any
 * other action calls it with "6".
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.single_panna_bulk;

public final class SinglePannaClickListener implements View.OnClickListener {
    public final int action;
    public final single_panna_bulk single_panna_bulk;

    public SinglePannaClickListener(single_panna_bulk single_panna_bulk, int action) {
        this.action = action;
        this.single_panna_bulk = single_panna_bulk;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                single_panna_bulk screen = this.single_panna_bulk;
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                screen.filterByDigit("1");
                return;
            }
            // Every action other than 0 lands here, so a new code would also filter by "6" unless
            // it gets its own case.
            default: {
                single_panna_bulk screen = this.single_panna_bulk;
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                screen.filterByDigit("6");
                return;
            }
        }
    }
}
