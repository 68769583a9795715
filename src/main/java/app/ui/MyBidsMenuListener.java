/*
 * Routes clicks on the bids screen by the mode chosen at construction. Mode 0 opens the result
 * history for starline, mode 1 acts like the back button, and any other mode opens the chat
 * screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.ResultHistory;
import com.teldaren.androidmatkaa.my_bids;

public final class MyBidsMenuListener implements View.OnClickListener {

    public final int mode;
    public final my_bids activity;

    public MyBidsMenuListener(my_bids activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        my_bids activity = this.activity;
        switch (mode) {
            case 0:
                {
                    int requestCode = my_bids.requestCode;
                    // The type extra is starline here and main in MyBidsNavListener, so the same
                    // history screen is opened with either value.
                    activity.startActivity(new Intent(activity, ResultHistory.class).putExtra("type", "starline")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            case 1:
                {
                    int requestCode = my_bids.requestCode;
                    // Going back goes through the activity's own back handling rather than calling
                    // finish directly.
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    int requestCode = my_bids.requestCode;
                    activity.startActivity(new Intent(activity.getApplicationContext(), ChatScreen.class));
                    return;
                }
        }
    }
}
