/*
 * Records a successful join of the all topic as the value "1" under the key all.
 */
package app.ui;

import android.content.Context;

/** The "all" topic was joined. */
public final class SubscribeCallback extends TopicPrefCallback {
    public SubscribeCallback(Context context, int kind) {
        super(context, "all", "1");
    }
}
