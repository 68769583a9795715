/*
 * Adds a bid for the digit 9 or 1 on the bulk screen, depending on kind.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;

/** main_bulk's digits 9 (0) and 1 (1): each adds its digit's bid. */
public final class TitleClickListener2 implements View.OnClickListener {
    public final main_bulk screen;
    public final int kind;

    public TitleClickListener2(main_bulk screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind except 0 yields "1", so kind 5 also adds 1.
        screen.addBid(kind == 0 ? "9" : "1");
    }
}
