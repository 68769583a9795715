package com.teldaren.androidmatkaa;

/** The result of a screen opened from withdraw, which a cancel button can close. */
public final class withdraw$ResultListener {
    public final withdraw this$0;

    public withdraw$ResultListener(withdraw activity) {
        this$0 = activity;
    }
}
