package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.BettingGroup;

import teldaren.online.play.R;

/**
 * Selects group "5" and highlights only its button.
 */
public final class BettingGroupClickListener implements View.OnClickListener {
    public final BettingGroup group;

    @Override
    public final void onClick(View view) {
        BettingGroup bettingGroup = this.group;
        // buttonFive gets the green drawable and the other nine get the plain one. If a button is
        // added, it must be reset here too.
        bettingGroup.selectGroup("5");
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low_green, bettingGroup.buttonFive);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonTwo);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonThree);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonOne);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonFour);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonSix);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonSeven);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonEight);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonNine);
        androidx.appcompat.widget.y0.t(bettingGroup, R.drawable.button_low_low, bettingGroup.buttonZero);
    }

    public BettingGroupClickListener(BettingGroup bettingGroup) {
        this.group = bettingGroup;
    }
}
