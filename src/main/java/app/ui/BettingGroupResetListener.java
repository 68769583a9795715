/*
 * Resets the betting-group screen's digit choice to "0". It records "0" as the allowed digit on
 * the activity, then restyles all ten digit buttons so that only the 0 button has the green
 * highlighted background.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

public final class BettingGroupResetListener implements View.OnClickListener {
    public final BettingGroup activity;

    public BettingGroupResetListener(BettingGroup BettingGroup2) {
        this.activity = BettingGroup2;
    }

    @Override
    public final void onClick(View view) {
        BettingGroup activity = this.activity;
        // The allowed digit is recorded before the buttons are restyled, so the highlight matches
        // the state the activity now holds.
        activity.updateAllowedNumbers("0");
        // Highlight the "0" button and reset all the others
        DialogUtils.setBackground(activity, R.drawable.button_low_low_green, activity.mapView0);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView2);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView3);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView4);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView5);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView6);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView7);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView8);
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView9);
        // Each of the nine non-zero views gets the plain background, which clears whatever digit
        // was highlighted before.
        DialogUtils.setBackground(activity, R.drawable.button_low_low, activity.mapView1);
    }
}
