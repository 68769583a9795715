/*
 * Focuses SetMPin's mpinInput and asks the input method service to show the soft keyboard for it;
 * the target must be a SetMPin or the cast throws.
 */
package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.teldaren.androidmatkaa.SetMPin;

/** Delayed tasks of several screens, picked by id: 5 SetMPin, focus the MPIN field and open the keyboard. */
public final class DelayedRunnable implements Runnable {
    public final int id;
    public final Object target;

    public DelayedRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        SetMPin activity = (SetMPin) target;
        // Focus is requested first because showSoftInput acts on the view that is to receive
        // input.
        activity.mpinInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.mpinInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
