package app.ui;

import cn.iwgang.countdownview.CountdownView;

/**
 * This class declares no members of its own.
 */
public final class CountdownFinishListener implements CountdownView.OnCountdownIntervalListener {}
