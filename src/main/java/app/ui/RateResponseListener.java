package app.ui;

import com.android.volley.Response;

import android.util.Log;

import com.teldaren.androidmatkaa.rate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the rate labels from the server's JSON. Each button shows its label followed by the server
 * value.
 */
public final class RateResponseListener implements Response.Listener<String> {
    public final rate screen;

    @Override // Response.Listener<String>
    public final void onResponse(String obj) {
        String response = (String) obj;
        Log.e("response", response);
        // The loader is hidden before parsing, so it closes whether parsing succeeds or fails.
        this.screen.progressDialog.hideLoader();
        try {
            // Buttons are filled in order. A missing key stops the updates there and leaves the
            // earlier buttons already changed.
            JSONObject json = new JSONObject(response);
            // For example, {"single":"10"} gives the text "Single - 10".
            this.screen.singleButton.setText("Single - " + json.getString("single"));
            this.screen.doubleGameButton.setText("Jodi - " + json.getString("jodi"));
            this.screen.singlePattiButton.setText("Single Panna - " + json.getString("singlepatti"));
            this.screen.doublePattiButton.setText("Double Panna - " + json.getString("doublepatti"));
            this.screen.tripePattiButton.setText("Triple Panna - " + json.getString("triplepatti"));
            this.screen.halfSangamButton.setText("Half Sangam - " + json.getString("halfsangam"));
            this.screen.fullSangamButton.setText("Full Sangam - " + json.getString("fullsangam"));
            this.screen.spButton.setText("SP - " + json.getString("sp"));
            this.screen.dpButton.setText("DP - " + json.getString("dp"));
            this.screen.tpButton.setText("TP - " + json.getString("tp"));
            this.screen.cpButton.setText("CP - " + json.getString("cp"));
            this.screen.fpButton.setText("FP - " + json.getString("fp"));
            // The nested "star" and "delhi" objects are required. If either is absent, the rest of
            // the labels are skipped.
            JSONObject star = json.getJSONObject("star");
            this.screen.singleStarButton.setText("Single - " + star.getString("single"));
            this.screen.singlePattiStarButton.setText("Single Panna - " + star.getString("singlepatti"));
            this.screen.doublePattiStarButton.setText("Double Panna - " + star.getString("doublepatti"));
            this.screen.tripePattiStarButton.setText("Triple Panna - " + star.getString("triplepatti"));
            JSONObject delhi = json.getJSONObject("delhi");
            this.screen.singleDelhiButton.setText("Single - " + delhi.getString("single"));
            this.screen.doubleGameDelhiButton.setText("Jodi - " + delhi.getString("jodi"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.screen.progressDialog.hideLoader();
            String baseUrl = DialogHelper.BASE_URL;
            // The same text is parsed again to show the server's error. A response that is not a
            // JSON object at all ends in a RuntimeException.
            try {
                DialogHelper.showErrorDialog(this.screen, new JSONObject(response));
            } catch (JSONException e2) {
                throw new RuntimeException(e2);
            }
        }
    }

    public RateResponseListener(rate rateScreen) {
        screen = rateScreen;
    }
}
