/*
 * Handles a tap on one of BettingGroup's ten digit buttons. It first has the group update its
 * allowed numbers for the digit, then repaints all ten buttons, so only one is ever green.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

/**
 * A digit button of BettingGroup: its group's numbers are shown and the button turns green while
 * the nine others turn plain, as BetDigitSixClickListener does for 6.
 */
public class BetDigitClickListener implements View.OnClickListener {
    public final BettingGroup group;
    public final String digit;

    public BetDigitClickListener(BettingGroup group, String digit) {
        this.group = group;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        // Runs before the repaint, so the numbers change even if a background lookup fails.
        group.updateAllowedNumbers(digit);
        // Array index i holds the button for digit i; the loop depends on this order.
        TextView[] buttons = {group.mapView0, group.mapView1, group.mapView2, group.mapView3, group.mapView4,
                group.mapView5, group.mapView6, group.mapView7, group.mapView8, group.mapView9};
        for (int i = 0; i < buttons.length; i++) {
            // With digit "3", only i = 3 matches "3" and gets the green drawable; a digit outside
            // "0" to "9" leaves every button plain.
            int drawable = String.valueOf(i).equals(digit) ? R.drawable.button_low_low_green : R.drawable.button_low_low;
            DialogUtils.setBackground(group, drawable, buttons[i]);
        }
    }
}
