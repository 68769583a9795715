/*
 * Binds the shared digit handler to "9" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 9 button. */
public final class BetDigitNineClickListener extends BetDigitClickListener {
    public BetDigitNineClickListener(BettingGroup group) {
        super(group, "9");
    }
}
