/*
 * Two buttons of LockScreenReset. Kind 0 opens MainActivity with CLEAR_TOP and SINGLE_TOP, which
 * reuse an existing home and close the screens above it, and then finishes this one. Any other
 * kind runs ForgotPinListener.recover.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.LockScreenReset;
import com.teldaren.androidmatkaa.MainActivity;

/** LockScreenReset: 0 goes to the home screen, 1 is the forgotten MPIN. */
public final class ResetActionListener implements View.OnClickListener {
    public final LockScreenReset activity;
    public final int kind;

    public ResetActionListener(LockScreenReset activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        } else {
            ForgotPinListener.recover(activity);
        }
    }
}
