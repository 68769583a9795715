package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.SpDpTp;

/**
 * Closes the SpDpTp screen on any tap of the bound view.
 */
public final class SpDpTpFinishClickListener implements View.OnClickListener {
    public final SpDpTp host;

    public SpDpTpFinishClickListener(SpDpTp activity) {
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        host.finish();
    }
}
