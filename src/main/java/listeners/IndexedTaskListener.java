/*
 * Stores "0" under the starline preference key once leaving the starline topic succeeds.
 */
package listeners;

import android.content.Context;

import app.ui.TopicPrefCallback;

/** The "starline" topic was left. */
public final class IndexedTaskListener extends TopicPrefCallback {
    public IndexedTaskListener(int id, Context context) {
        super(context, "starline", "0");
    }
}
