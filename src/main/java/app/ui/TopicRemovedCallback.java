/*
 * Records that the all topic was left by storing "0" under the key all.
 */
package app.ui;

import android.content.Context;

/** The "all" topic was left. */
public final class TopicRemovedCallback extends TopicPrefCallback {
    public TopicRemovedCallback(Context context, int kind) {
        super(context, "all", "0");
    }
}
