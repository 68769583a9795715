/*
 * Binds the shared digit handler to "2" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 2 button. */
public final class BetDigitTwoClickListener extends BetDigitClickListener {
    public BetDigitTwoClickListener(BettingGroup group) {
        super(group, "2");
    }
}
