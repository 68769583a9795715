/*
 * Opens group_jodi's bet confirmation on tap and hands it a factory that builds the confirm
 * button's listener. That listener dismisses the dialog and places the bets.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldaren.androidmatkaa.group_jodi;

/** group_jodi's submit (0): confirms the bets against the balance, then places them. */
public final class ButtonClickListener implements View.OnClickListener {
    public final group_jodi screen;
    public final int kind;

    public ButtonClickListener(group_jodi screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        group_jodi g = screen;
        // The factory receives the dialog d and returns the button's listener, so the listener can
        // dismiss the exact dialog it sits in.
        BetDialogs.confirm(g, g.bidNumbers, g.bidAmounts, g.bidTypes, g.totalAmount, g.marketName, d -> v -> {
            d.dismiss();
            // The screen's lists are read when the confirm button is pressed, joined with commas,
            // with timing and market name last.
            BetDialogs.placeBet(g, TextUtils.join(",", g.bidNumbers), TextUtils.join(",", g.bidAmounts), TextUtils.join(",", g.bidTypes), g.timing, g.marketName, "");
        });
    }
}
