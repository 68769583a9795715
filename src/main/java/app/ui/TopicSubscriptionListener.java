/*
 * Toggle handler shared by two screens. With index 0 the activity must be Settings and the switch
 * controls the "result" messaging topic. With any other index it must be starline_timings and
 * controls the "starline" topic. Checking subscribes, unchecking unsubscribes, and the completion
 * goes to a callback bound to that screen.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.teldaren.androidmatkaa.Settings;
import com.teldaren.androidmatkaa.starline_timings;

import androidx.appcompat.app.AppCompatActivity;
import callbacks.IndexedTaskCallback;
import listeners.IndexedTaskListener;

public final class TopicSubscriptionListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int index;

    public TopicSubscriptionListener(AppCompatActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.index;
        AppCompatActivity BaseActivity2 = this.activity;
        switch (i) {
            case 0:
                // This cast throws ClassCastException if index 0 is paired with an activity other
                // than Settings, so index and activity type must be chosen together.
                Settings settings = (Settings) BaseActivity2;
                settings.getClass();
                if (z) {
                    FirebaseMessaging.getInstance().subscribeToTopic("result").addOnCompleteListener(new ResultSubscribeListener(settings));
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("result").addOnCompleteListener(new UnsubscribeCallback(settings, 1));
                    return;
                }
            default:
                // Likewise, every non-zero index requires a starline_timings activity, or this
                // cast throws.
                starline_timings starlineTiming = (starline_timings) BaseActivity2;
                int DEFAULT_CODE = starline_timings.DEFAULT_CODE;
                starlineTiming.getClass();
                if (z) {
                    FirebaseMessaging.getInstance().subscribeToTopic("starline").addOnCompleteListener(new IndexedTaskCallback(26, starlineTiming));
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("starline").addOnCompleteListener(new IndexedTaskListener(21, starlineTiming));
                    return;
                }
        }
    }
}
