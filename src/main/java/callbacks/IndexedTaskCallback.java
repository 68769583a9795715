/*
 * Stores "1" under the starline preference key once joining the starline topic succeeds.
 */
package callbacks;

import android.content.Context;

import app.ui.TopicPrefCallback;

/** The "starline" topic was joined. */
public final class IndexedTaskCallback extends TopicPrefCallback {
    public IndexedTaskCallback(int id, Context context) {
        super(context, "starline", "1");
    }
}
