/*
 * Binds the shared digit handler to "1" for BettingGroup's button.
 */
package app.ui;

import com.teldaren.androidmatkaa.BettingGroup;

/** BettingGroup's 1 button. */
public final class BetDigitOneClickListener extends BetDigitClickListener {
    public BetDigitOneClickListener(BettingGroup group) {
        super(group, "1");
    }
}
