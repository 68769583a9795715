package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.login;

/** A forgotten MPIN signs the user out; signing in again sets a new one. */
public final class ForgotPinListener implements View.OnClickListener {
    public final Activity activity;

    public ForgotPinListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        signOut(activity);
    }

    static void signOut(Activity activity) {
        activity.getSharedPreferences("cuevasoft", 0).edit().putString("session", "").putString("mpin", "").putString("is_pin_asked", "").apply();
        activity.startActivity(new Intent(activity, login.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
