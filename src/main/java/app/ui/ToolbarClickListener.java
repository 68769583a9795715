package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;

/** Home: 0 the starline market, 1 WhatsApp support. */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ToolbarClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new SideMenuListener(activity, kind).onClick(view);
    }
}
