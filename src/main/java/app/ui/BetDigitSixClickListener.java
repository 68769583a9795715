package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

/**
 * Selecting 6 makes its button green and resets the other nine to plain, so only one digit looks
 * selected. The reset calls must name all nine other buttons.
 */
public final class BetDigitSixClickListener implements View.OnClickListener {
    public final BettingGroup group;

    public BetDigitSixClickListener(BettingGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        BettingGroup group = this.group;

        // selectDigit runs first. The backgrounds below only mirror that selection.
        group.selectDigit("6");
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low_green, group.digitButton6);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton2);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton3);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton1);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton5);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton4);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton7);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton8);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton9);
        androidx.appcompat.widget.y0.t(group, R.drawable.button_low_low, group.digitButton0);
    }
}
