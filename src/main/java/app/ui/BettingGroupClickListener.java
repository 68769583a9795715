/*
 * Handles a tap on the "5" choice of a BettingGroup screen. It tells the group to update its
 * allowed numbers for "5", then gives mapView5 the green drawable and the other nine digit views
 * the plain one, so exactly one digit looks selected.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

public final class BettingGroupClickListener implements View.OnClickListener {
    public final BettingGroup group;

    @Override
    public final void onClick(View view) {
        BettingGroup bettingGroup = this.group;
        // The digit goes in as a string; which numbers it allows is decided inside the group.
        bettingGroup.updateAllowedNumbers("5");
        // All ten digit views, 0 to 9, are set on each tap, so whichever digit was highlighted
        // before is cleared without tracking it.
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low_green, bettingGroup.mapView5);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView2);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView3);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView1);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView4);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView6);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView7);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView8);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView9);
        DialogUtils.setBackground(bettingGroup, R.drawable.button_low_low, bettingGroup.mapView0);
    }

    public BettingGroupClickListener(BettingGroup bettingGroup) {
        this.group = bettingGroup;
    }
}
