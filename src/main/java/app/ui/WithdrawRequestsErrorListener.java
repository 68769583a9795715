package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.WithdrawRequests;

public final class WithdrawRequestsErrorListener implements x3.o.a_2 {

    public final WithdrawRequests activity;

    public WithdrawRequestsErrorListener(WithdrawRequests activity) {
        this.activity = activity;
    }

    /**
     * Every error gets the same connection message. The helper is dismissed first so it does not
     * stay showing.
     */
    @Override
    public void f(x3.s_2 error) {
        error.printStackTrace();
        activity.helper.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
