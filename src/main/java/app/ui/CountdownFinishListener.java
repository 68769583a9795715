package app.ui;

import cn.iwgang.countdownview.CountdownView;

/**
 * The timer view draws the time left itself, so a tick needs nothing more.
 */
public final class CountdownFinishListener implements CountdownView.OnCountdownIntervalListener {
    @Override
    public void onInterval(CountdownView cv, long remainTime) {
    }
}
