/*
 * Serves the two controls of the starline timings screen. Mode 0 closes the screen, and any other
 * mode opens the chart screen at the starline chart address.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.charts;
import com.teldaren.androidmatkaa.starline_timings;

public final class StarlineTimingsClickListener implements View.OnClickListener {

    public final int mode;
    public final starline_timings activity;

    public StarlineTimingsClickListener(starline_timings activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        starline_timings activity = this.activity;
        switch (mode) {
            case 0:
                {
                    activity.finish();
                    return;
                }
            default:
                {
                    // The href extra is API_URL followed by chart/starline, with no market part,
                    // unlike the per-market chart links.
                    activity.startActivity(new Intent(activity, charts.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("href", DialogHelper.API_URL + "chart/starline"));
                    return;
                }
        }
    }
}
