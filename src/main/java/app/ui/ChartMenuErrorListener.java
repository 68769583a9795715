package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.chart_menu;

public final class ChartMenuErrorListener implements x3.o.a_2 {


    public final chart_menu activity;

    public ChartMenuErrorListener(chart_menu activity) {
        this.activity = activity;
    }

    /**
     * Every error gets the same connection message. The helper is dismissed first so it does not
     * stay on screen.
     */
    @Override
    public void f(x3.s_2 error) {
        error.printStackTrace();
        activity.sessionHelper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
