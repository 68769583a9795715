/*
 * Serves the splash screen both as a Volley error handler and as the completion callback of a
 * Firebase task. On completion it writes "1" under "delhi" in the activity's prefs, then reads the
 * stored session from the "cuevasoft" preferences. With a session it subscribes to a Firebase
 * Messaging topic named by that session and continues in SessionSuccessListener with code 1;
 * without one it opens login and finishes the splash. On error it prints the trace and shows a
 * short toast.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.teldaren.androidmatkaa.login;
import com.teldaren.androidmatkaa.splash;

public final class SplashListener implements Response.ErrorListener, OnCompleteListener<Void> {
    public final splash activity;

    @Override
    public final void onComplete(Task<Void> result) {
        splash splashActivity = this.activity;
        splashActivity.prefs.edit().putString("delhi", "1").apply();
        String baseUrl = DialogHelper.BASE_URL;
        String sessionToken = splashActivity.getSharedPreferences("cuevasoft", 0).getString("session", null);
        if (sessionToken != null) {
            FirebaseMessaging.getInstance()
                    .subscribeToTopic(splashActivity.getSharedPreferences("cuevasoft", 0).getString("session", null))
                    .addOnCompleteListener(new SessionSuccessListener(splashActivity, 1));
        } else {
            Intent intent = new Intent(splashActivity.getApplicationContext(), login.class);
            intent.addFlags(335544320);
            intent.setFlags(268435456);
            splashActivity.startActivity(intent);
            // Finishing the splash right after starting login keeps Back on login from returning
            // to it.
            splashActivity.finish();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        splash activity = this.activity;
        error.printStackTrace();
        Toast.makeText(activity, "Check your internet connection", 0).show();
    }

    public SplashListener(splash activity) {
        this.activity = activity;
    }
}
