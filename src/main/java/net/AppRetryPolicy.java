/*
 * Fixes the Volley timeout to DialogHelper.READ_TIMEOUT_MS, with zero retries.
 */
package net;

import com.android.volley.DefaultRetryPolicy;

import app.ui.DialogHelper;

/**
 * The retry policy of every request the app sends: waits DialogHelper.READ_TIMEOUT_MS for a reply
 * and sends no request twice, since most of them move money or place bets.
 */
public final class AppRetryPolicy extends DefaultRetryPolicy {
    public AppRetryPolicy() {
        // With 0 retries, the backoff multiplier never takes effect.
        super(DialogHelper.READ_TIMEOUT_MS, 0, DEFAULT_BACKOFF_MULT);
    }
}
