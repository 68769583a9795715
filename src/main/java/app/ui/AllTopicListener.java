/*
 * Reacts to a toggle by subscribing to or unsubscribing from the Firebase Cloud Messaging topic
 * "all". The result arrives later and goes to a completion callback built with the Settings
 * screen.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.teldaren.androidmatkaa.Settings;

public final class AllTopicListener implements CompoundButton.OnCheckedChangeListener {
    public final Settings settings;

    public AllTopicListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings settings = this.settings;
        settings.getClass();

        // Checked subscribes and unchecked unsubscribes; each callback gets the Settings instance
        // so it can handle the result on that screen.
        if (z) {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new SubscribeCallback(settings, 1));
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all").addOnCompleteListener(new TopicRemovedCallback(settings, 1));
        }
    }
}
