/*
 * Adds nothing to TopicPrefCallback; it only fixes the topic "result" and the value "1".
 */
package app.ui;

import android.content.Context;

/** The "result" topic was joined. */
public final class ResultSubscribeListener extends TopicPrefCallback {
    public ResultSubscribeListener(Context context) {
        super(context, "result", "1");
    }
}
