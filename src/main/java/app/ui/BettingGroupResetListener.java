package app.ui;

import android.view.View;

import androidx.appcompat.widget.y0;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

/**
 * Selects "0" and gives every other digit button the default drawable, so only one button ever
 * looks selected.
 */
public final class BettingGroupResetListener implements View.OnClickListener {
    public final BettingGroup activity;

    public BettingGroupResetListener(BettingGroup BettingGroup2) {
        this.activity = BettingGroup2;
    }

    @Override
    public final void onClick(View view) {
        BettingGroup activity = this.activity;
        activity.select("0");
        // Highlight the "0" button and reset all the others
        y0.t(activity, R.drawable.button_low_low_green, activity.zeroButton);
        // A new digit button needs its own reset line here, or it will keep its highlight after
        // "0" is chosen.
        y0.t(activity, R.drawable.button_low_low, activity.twoButton);
        y0.t(activity, R.drawable.button_low_low, activity.threeButton);
        y0.t(activity, R.drawable.button_low_low, activity.fourButton);
        y0.t(activity, R.drawable.button_low_low, activity.fiveButton);
        y0.t(activity, R.drawable.button_low_low, activity.sixButton);
        y0.t(activity, R.drawable.button_low_low, activity.sevenButton);
        y0.t(activity, R.drawable.button_low_low, activity.eightButton);
        y0.t(activity, R.drawable.button_low_low, activity.nineButton);
        y0.t(activity, R.drawable.button_low_low, activity.oneButton);
    }
}
