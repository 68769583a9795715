/*
 * Records leaving the result topic by storing "0" under the key result.
 */
package app.ui;

import android.content.Context;

/** The "result" topic was left. */
public final class UnsubscribeCallback extends TopicPrefCallback {
    public UnsubscribeCallback(Context context, int kind) {
        super(context, "result", "0");
    }
}
