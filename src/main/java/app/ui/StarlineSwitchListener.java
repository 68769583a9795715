/*
 * Turns the settings switch into a subscribe or unsubscribe call on the starline messaging topic,
 * and hands the resulting task to a callback that records the outcome.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.teldaren.androidmatkaa.Settings;

/** Settings' starline switch: joins or leaves the "starline" topic, and its preference follows. */
public final class StarlineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Settings settings;

    public StarlineSwitchListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the chosen call runs. The value "1" or "0" is fixed from the switch now but is
        // written only when the topic change succeeds.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        (checked ? messaging.subscribeToTopic("starline") : messaging.unsubscribeFromTopic("starline"))
                .addOnCompleteListener(new TopicPrefCallback(settings, "starline", checked ? "1" : "0"));
    }
}
