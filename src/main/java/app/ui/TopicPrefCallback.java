/*
 * Completes a messaging topic change. On success it writes the given key and value into the app's
 * shared preferences, and on failure it shows a short toast. Subclasses fix the key and value.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The end of a messaging topic change: once it worked, the topic's preference keeps the new state
 * ("1" joined, "0" left); if it failed, the user is told and the preference stays.
 */
public class TopicPrefCallback implements OnCompleteListener<Void> {
    public final Context context;
    public final String key;
    public final String value;

    public TopicPrefCallback(Context context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The preference is written only after success, so it reflects the last confirmed topic
        // state rather than the switch position.
        if (task.isSuccessful()) {
            // apply writes in the background, so this callback does not wait on storage.
            context.getSharedPreferences("cuevasoft", 0).edit().putString(key, value).apply();
        } else {
            Toast.makeText(context, "Could not change notifications", Toast.LENGTH_SHORT).show();
        }
    }
}
