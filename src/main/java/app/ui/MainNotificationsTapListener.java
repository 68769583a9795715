/*
 * Opens the Notifications screen from MainActivity on a tap. It builds the intent and sets the
 * same flags value as MainNotificationsClickListener, so both listeners behave alike.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.Notifications;

public final class MainNotificationsTapListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNotificationsTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = activity;
        Intent intent = new Intent(context, Notifications.class);
        context.startActivity(intent.setFlags(268435456));
    }
}
