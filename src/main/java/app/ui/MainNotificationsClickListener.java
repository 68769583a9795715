/*
 * Opens the Notifications screen from MainActivity when the attached view is tapped, with a flags
 * value set on the intent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.Notifications;

public final class MainNotificationsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNotificationsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = activity;
        context.startActivity(new Intent(context, Notifications.class).setFlags(268435456));
    }
}
