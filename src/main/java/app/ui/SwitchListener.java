/*
 * Maps a switch's kind to a messaging topic and subscribes or unsubscribes as the switch says.
 * TopicPrefCallback then stores the topic's new state under the topic name.
 */
package app.ui;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * A notification switch: joins or leaves its messaging topic, and the topic's preference follows
 * (0 DelhiJodiMarkets and 2 Settings: the jackpot topic "delhi"; 1 MainActivity: "result").
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final int kind;

    public SwitchListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any kind but 1 falls to "delhi", so kinds 0 and 2 and any other value share that topic.
        String topic = kind == 1 ? "result" : "delhi";
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        (checked ? messaging.subscribeToTopic(topic) : messaging.unsubscribeFromTopic(topic))
                .addOnCompleteListener(new TopicPrefCallback(context, topic, checked ? "1" : "0"));
    }
}
