/*
 * Binds the shared digit handler to "8" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 8 button. */
public final class BetDigitEightClickListener extends BetDigitClickListener {
    public BetDigitEightClickListener(BettingGroup group) {
        super(group, "8");
    }
}
