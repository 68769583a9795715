/*
 * Closes the choice_pana_spdp screen by calling its finish method when the attached view is
 * tapped.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.choice_pana_spdp;

public final class SpDpTpFinishClickListener implements View.OnClickListener {
    public final choice_pana_spdp host;

    public SpDpTpFinishClickListener(choice_pana_spdp activity) {
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        host.finish();
    }
}
