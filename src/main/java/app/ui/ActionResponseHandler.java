package app.ui;

import android.app.Activity;

import com.teldaren.androidmatkaa.notice;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.single_panna_bulk;
import com.teldaren.androidmatkaa.thankyou;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several screens. kind picks the screen cast in c, while d always treats the
 * host as notice.
 */
public final class ActionResponseHandler implements x3.o.b_2, c.b_2 {
    public final int kind;
    public final f.d_2 host;

    public ActionResponseHandler(f.d_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void d(Object result) {
        // If the host is not a notice screen, this cast throws ClassCastException.
        notice activity = (notice) this.host;
        String response = (String) result;

        activity.progressHelper.dismiss();

        try {
            JSONObject response2 = new JSONObject(response);
            // "content" is loaded as HTML with a null base URL, so relative links in it do not
            // resolve against any server.
            activity.webView.loadDataWithBaseURL(null, response2.getString("content"), "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                ApiUtils.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public void c(Object result) {
        int kind = this.kind;
        f.d_2 host = this.host;

        // kind selects which screen registered this result callback
        switch (kind) {
            // kind 1 is single_bet, 2 is single_panna_bulk, and any other value is thankyou. A
            // kind that does not match the host throws ClassCastException.
            case 1: {
                single_bet activity = (single_bet) host;
                c.a_2 activityResult = (c.a_2) result;
                // Only RESULT_OK opens the PIN dialog.
                if (activityResult.p == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            case 2: {
                single_panna_bulk activity = (single_panna_bulk) host;
                c.a_2 activityResult = (c.a_2) result;

                if (activityResult.p == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            default: {
                thankyou activity = (thankyou) host;
                c.a_2 activityResult = (c.a_2) result;

                if (activityResult.p == Activity.RESULT_OK) {
                    activity.showSessionDialog();
                }
                break;
            }
        }
    }
}
