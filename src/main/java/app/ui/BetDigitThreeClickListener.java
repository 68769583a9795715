/*
 * Binds the shared digit handler to "3" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 3 button. */
public final class BetDigitThreeClickListener extends BetDigitClickListener {
    public BetDigitThreeClickListener(BettingGroup group) {
        super(group, "3");
    }
}
