/*
 * Turns the manual deposit options response into the payment list. It closes the screen's request
 * helper and reads the "data" array into three parallel lists of QR code, UPI id and bank details.
 * It then shows them in one column through ManualDepositAdapter.
 */
package app.ui;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldaren.androidmatkaa.manual_deposit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ManualDepositResponseListener implements Response.Listener<String> {
    public final manual_deposit manualDeposit;
    @Override
    public final void onResponse(String response) {
        Log.e("edsa", "efsdc" + response);
        manual_deposit manualDeposit = this.manualDeposit;
        manualDeposit.requestHelper.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jArray = object.getJSONArray("data");
            // The three lists are filled at the same index for every entry, which keeps them
            // aligned for the adapter.
            ArrayList qrArray = new ArrayList();
            ArrayList upiArray = new ArrayList();
            ArrayList bankArray = new ArrayList();
            for (int i = 0; jArray.length() > i; i++) {
                JSONObject object1 = jArray.getJSONObject(i);
                // Each entry must have all three keys. A missing key throws JSONException, which
                // skips setting the adapter, so the list stays as it was.
                qrArray.add(object1.getString("qr_code"));
                upiArray.add(object1.getString("upi_id"));
                bankArray.add(object1.getString("bank_details"));
            }
            ManualDepositAdapter placeBetsAdapter = new ManualDepositAdapter(manualDeposit, qrArray, upiArray, bankArray);
            manualDeposit.paymentList.setLayoutManager(new GridLayoutManager(manualDeposit.paymentList.getContext(), 1));
            //set adapter to recyclerView
            manualDeposit.paymentList.setAdapter(placeBetsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            manualDeposit.requestHelper.dismiss();
        }
    }

    public ManualDepositResponseListener(manual_deposit manualDeposit) {
        this.manualDeposit = manualDeposit;
    }
}
