/*
 * Volley POST request that sends the WithdrawDetails form. The body holds the session token from
 * the screen's preferences, the bank and wallet inputs, the UPI id and a fixed mode. Every value
 * is read when Volley builds the body, so the request carries what the inputs hold at send time.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import com.teldaren.androidmatkaa.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawRequest extends StringRequest {
    public final WithdrawDetails screen;

    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("session", this.screen.preferences.getString("session", null));
        // The keys do not follow the field names: the mobile input goes out under "ifsc" and the
        // email input under "name".
        DialogUtils.putText(this.screen.mobile, hashMap, "ifsc");
        DialogUtils.putText(this.screen.email, hashMap, "name");
        DialogUtils.putText(this.screen.acno, hashMap, "acno");
        DialogUtils.putText(this.screen.bank, hashMap, "bank");
        DialogUtils.putText(this.screen.branch, hashMap, "branch");
        DialogUtils.putText(this.screen.paytm_num, hashMap, "paytm");
        DialogUtils.putText(this.screen.phonepe_num, hashMap, "phonepe");
        DialogUtils.putText(this.screen.gpay_num, hashMap, "gpay");
        // The UPI text is put into the map directly, not through DialogUtils.putText like the
        // other inputs.
        hashMap.put("upi", this.screen.upi.getText().toString());
        // The mode is always "bank", whichever wallet fields are filled.
        hashMap.put("mode", "bank");
        return hashMap;
    }

    public WithdrawRequest(WithdrawDetails withdrawDetails, String str, WithdrawDialogListener responseListener, WithdrawErrorListener errorListener) {
        super(1, str, responseListener, errorListener);
        screen = withdrawDetails;
    }
}
