/*
 * Binds the shared digit handler to "4" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 4 button. */
public final class BetDigitFourClickListener extends BetDigitClickListener {
    public BetDigitFourClickListener(BettingGroup group) {
        super(group, "4");
    }
}
