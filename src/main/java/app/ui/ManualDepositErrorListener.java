package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.manual_deposit;

public final class ManualDepositErrorListener implements x3.o.a_2 {


    public final manual_deposit activity;

    public ManualDepositErrorListener(manual_deposit activity) {
        this.activity = activity;
    }

    /**
     * Every error gets the same connection message. The request helper is dismissed first so it
     * does not stay showing.
     */
    @Override
    public void f(x3.s_2 error) {
        error.printStackTrace();
        activity.requestHelper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();

    }
}
