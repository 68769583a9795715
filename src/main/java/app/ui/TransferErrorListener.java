/*
 * Handles a failed coin-transfer request, whatever the failure: it prints the error, dismisses the
 * host's transferRequest and shows a toast asking the user to check their internet connection.
 */
package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.TransferCoin;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TransferErrorListener implements Response.ErrorListener {
    public final TransferCoin host;

    public TransferErrorListener(TransferCoin transferCoin) {
        this.host = transferCoin;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        TransferCoin transferCoin = this.host;
        transferCoin.transferRequest.dismiss();
        Toast.makeText(transferCoin, "Check your internet connection", 0).show();
    }
}
