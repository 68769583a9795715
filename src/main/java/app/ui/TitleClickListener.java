/*
 * Adds a bid for one fixed digit on the bulk screen, with the digit chosen by kind.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

/** main_bulk's digits 8 (0), 0 (1) and 5 (2): each adds its digit's bid. */
public final class TitleClickListener implements View.OnClickListener {
    public final main_bulk screen;
    public final int kind;

    public TitleClickListener(main_bulk screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 gives "5", so kind 2 and kind 7 both add 5.
        screen.addBid(kind == 0 ? "8" : kind == 1 ? "0" : "5");
    }
}
