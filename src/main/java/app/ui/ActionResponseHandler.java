package app.ui;

import com.android.volley.Response;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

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
public final class ActionResponseHandler implements Response.Listener<String>, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final AppCompatActivity host;

    public ActionResponseHandler(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onResponse(String result) {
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
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int kind = this.kind;
        AppCompatActivity host = this.host;

        // kind selects which screen registered this result callback
        switch (kind) {
            // kind 1 is single_bet, 2 is single_panna_bulk, and any other value is thankyou. A
            // kind that does not match the host throws ClassCastException.
            case 1: {
                single_bet activity = (single_bet) host;
                ActivityResult activityResult = (ActivityResult) result;
                // Only RESULT_OK opens the PIN dialog.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            case 2: {
                single_panna_bulk activity = (single_panna_bulk) host;
                ActivityResult activityResult = (ActivityResult) result;

                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.showPinDialog();
                }
                break;
            }
            default: {
                thankyou activity = (thankyou) host;
                ActivityResult activityResult = (ActivityResult) result;

                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.showSessionDialog();
                }
                break;
            }
        }
    }
}
