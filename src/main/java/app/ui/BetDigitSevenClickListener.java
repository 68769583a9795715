/*
 * Click handler for the digit-7 button on a BettingGroup screen. It passes "7" to
 * updateAllowedNumbers, then repaints all ten digit buttons so that only mapView7 shows the green
 * drawable.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

public final class BetDigitSevenClickListener implements View.OnClickListener {
    public final BettingGroup group;

    public BetDigitSevenClickListener(BettingGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        BettingGroup group = this.group;

        // The choice is recorded before the repaint. Each click resets the other nine buttons to
        // the plain drawable, so an earlier chosen digit loses its highlight.
        group.updateAllowedNumbers("7");
        DialogUtils.setBackground(group, R.drawable.button_low_low_green, group.mapView7);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView2);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView3);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView1);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView5);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView6);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView4);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView8);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView9);
        DialogUtils.setBackground(group, R.drawable.button_low_low, group.mapView0);
    }
}
