package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.teldaren.androidmatkaa.login;
import com.teldaren.androidmatkaa.splash;

/**
 * Handles both the completion of the startup task and a failed startup request.
 */
public final class SplashListener implements x3.o.a_2, h7.d_2 {
    public final splash activity;

    @Override
    public final void h(h7.i_2 result) {
        splash splashActivity = this.activity;
        splashActivity.prefs.edit().putString("delhi", "1").apply();
        String baseUrl = AppConstants.BASE_URL;
        // A stored session token decides the route. With one, startup continues through
        // SessionSuccessListener. Without one, it goes to login.
        String sessionToken = splashActivity.getSharedPreferences("cuevasoft", 0).getString("session", null);
        if (sessionToken != null) {
            FirebaseMessaging.c()
                    .f(splashActivity.getSharedPreferences("cuevasoft", 0).getString("session", null))
                    .b(new SessionSuccessListener(splashActivity, 1));
        } else {
            Intent intent = new Intent(splashActivity.getApplicationContext(), login.class);
            intent.addFlags(335544320);
            intent.setFlags(268435456);
            splashActivity.startActivity(intent);
            // Finishing the splash means Back from login does not return here.
            splashActivity.finish();
        }
    }

    @Override
    public final void f(x3.s_2 error) {
        splash activity = this.activity;
        int unused = splash.DEFAULT_VALUE;
        error.printStackTrace();
        Toast.makeText(activity, "Check your internet connection", 0).show();
    }

    public SplashListener(splash activity) {
        this.activity = activity;
    }
}
