/*
 * Fills the rate screen from the server's JSON reply. Top-level keys feed the main game rates, the
 * nested "star" object feeds the starline rates and the nested "delhi" object feeds two more. Each
 * label is a fixed prefix followed by the server's string. If a key is missing or the text is not
 * a JSON object, parsing stops, labels already set keep their new text, and an error dialog is
 * shown.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import com.teldaren.androidmatkaa.rate;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateResponseListener implements Response.Listener<String> {
    public final rate screen;

    @Override // Response.Listener<String>
    public final void onResponse(String response) {
        Log.e("response", response);
        // The progress dialog closes before parsing, so it goes away whether parsing succeeds or
        // fails.
        this.screen.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // getString throws on a missing key, so the first absent key stops the rest. Example:
            // a reply without "sp" leaves the SP, DP, TP, CP and FP labels and both nested
            // sections unchanged.
            this.screen.singlet.setText("Single - " + json.getString("single"));
            this.screen.doublet.setText("Jodi - " + json.getString("jodi"));
            this.screen.play.setText("Single Panna - " + json.getString("singlepatti"));
            this.screen.doubt.setText("Double Panna - " + json.getString("doublepatti"));
            this.screen.tripet.setText("Triple Panna - " + json.getString("triplepatti"));
            this.screen.halfsang.setText("Half Sangam - " + json.getString("halfsangam"));
            this.screen.fullsang.setText("Full Sangam - " + json.getString("fullsangam"));
            this.screen.sp.setText("SP - " + json.getString("sp"));
            this.screen.dp.setText("DP - " + json.getString("dp"));
            this.screen.tp.setText("TP - " + json.getString("tp"));
            this.screen.cp.setText("CP - " + json.getString("cp"));
            this.screen.fp.setText("FP - " + json.getString("fp"));
            // getJSONObject needs "star" to be a JSON object; a missing or non-object value jumps
            // to the error path.
            JSONObject star = json.getJSONObject("star");
            this.screen.singlet_star.setText("Single - " + star.getString("single"));
            this.screen.play_star.setText("Single Panna - " + star.getString("singlepatti"));
            this.screen.doubt_star.setText("Double Panna - " + star.getString("doublepatti"));
            this.screen.tripet_star.setText("Triple Panna - " + star.getString("triplepatti"));
            JSONObject delhi = json.getJSONObject("delhi");
            this.screen.singlet_d.setText("Single - " + delhi.getString("single"));
            this.screen.doublet_d.setText("Jodi - " + delhi.getString("jodi"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.screen.progressDialog.dismiss();
            String baseUrl = DialogHelper.BASE_URL;
            // The same text is parsed again to show the server's error. A response that is not a
            // JSON object at all gets the general error.
            try {
                DialogHelper.showErrorDialog(this.screen, new JSONObject(response));
            } catch (JSONException e2) {
                DialogHelper.showErrorDialog(this.screen, new JSONObject());
            }
        }
    }

    public RateResponseListener(rate rateScreen) {
        screen = rateScreen;
    }
}
