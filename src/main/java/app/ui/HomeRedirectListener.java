/*
 * Handles a button on the deposit flow's dialog: it cancels the dialog, starts MainActivity with
 * added intent flags, then finishes the deposit host activity, so the user lands on the main
 * screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.teldaren.androidmatkaa.MainActivity;

public final class HomeRedirectListener implements DialogInterface.OnClickListener {
    public final DepositResponseListener host;

    public HomeRedirectListener(DepositResponseListener depositResponseListener) {
        this.host = depositResponseListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        DepositResponseListener host = this.host;
        Intent intent = new Intent(host.activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(335544320);
        intent.addFlags(268435456);
        host.activity.startActivity(intent);
        host.activity.finish();
    }
}
