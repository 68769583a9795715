/*
 * Completion listener that moves the app from splash to LockScreen.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.splash;

/**
 * The start-up of a signed-in user, once the session's messaging topic is joined: the MPIN is
 * asked on LockScreen, which opens the home screen.
 */
public final class SessionSuccessListener implements OnCompleteListener<Void> {
    public final splash activity;
    public final int kind;

    public SessionSuccessListener(splash activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Intent intent = new Intent(activity.getApplicationContext(), LockScreen.class);
        // The "starting" extra is passed as "1".
        intent.putExtra("starting", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // finish removes splash, so the back button does not return to it.
        activity.finish();
    }
}
