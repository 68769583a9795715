/*
 * Logs under the tag "topic" whether the Google Play services task it is attached to succeeded;
 * nothing else reacts to the outcome.
 */
package support;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Reports whether joining a messaging topic worked (17: the admins' chat topic). */
public final class CompletionListener implements OnCompleteListener<Void> {
    public final int id;

    public CompletionListener(int id) {
        this.id = id;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("topic", task.isSuccessful() ? "subscribed" : "subscription failed");
    }
}
