/*
 * Counts down 60 seconds in one-second ticks on a ReoverAccount's resend button, then restores its
 * resend-OTP label.
 */
package com.teldaren.androidmatkaa;

import android.os.CountDownTimer;

import teldaren.online.play.R;

public final class ResendOtpTimer extends CountDownTimer {
    public final ReoverAccount.ResendState resendState;

    public ResendOtpTimer(ReoverAccount.ResendState resendState) {
        super(60000L, 1000L);
        this.resendState = resendState;
    }

    @Override
    public final void onFinish() {
        ReoverAccount account = this.resendState.account;
        account.resendButton.setText(account.getString(R.string.resend_otp));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 45500 ms left shows "wait 45 sec".
        this.resendState.account.resendButton.setText("wait " + millisUntilFinished / 1000L + " sec");
    }
}
