/*
 * Static state shared by every screen, so one pause and resume pair decides the lock for the whole
 * app.
 */
package app.ui;

import android.os.SystemClock;

/**
 * The app's idle lock. Every screen reports leaving the foreground and coming back; when the app
 * was away for LOCK_AFTER_MS or longer, the flag is set and the next screen asks for the MPIN
 * (session_msg, then LockScreen). LockScreen and SetMPin clear the flag.
 */
public final class SessionManager {
    public static final long LOCK_AFTER_MS = 60_000;
    public static boolean sessionExpired;
    /**
     * Zero means no pause is pending; resumeSession resets it, so a resume without a pause never
     * sets the flag.
     */
    private static long pausedAt;

    private SessionManager() {
    }

    /** A screen left the foreground. */
    public static void pauseSession() {
        pausedAt = SystemClock.elapsedRealtime();
    }

    /** A screen came to the foreground: the flag is set when the app was away long enough. */
    public static void resumeSession() {
        // elapsedRealtime keeps counting while the device sleeps. Paused at 10,000 and resumed at
        // 75,000 gives 65,000, at least 60,000, so the flag is set; resumed at 69,999 the gap is
        // 59,999 and it is not.
        if (pausedAt != 0 && SystemClock.elapsedRealtime() - pausedAt >= LOCK_AFTER_MS) {
            sessionExpired = true;
        }
        pausedAt = 0;
    }
}
