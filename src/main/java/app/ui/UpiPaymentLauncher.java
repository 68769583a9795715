package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teldaren.androidmatkaa.deposit_money;

/** Launches a UPI payment intent (PhonePe, Google Pay, Paytm or chooser). */
public final class UpiPaymentLauncher {

    /**
     * Starts the payment screen and receives its result through onActivityResult.
     */
    public final Activity activity;
    /**
     * Must hold a deposit_money before any launch that can fail, since both failure paths cast it
     * to that type.
     */
    public PaymentCallback host;

    public UpiPaymentLauncher(Activity activity) {
        this.activity = activity;
    }

    public void startUpiPayment(deposit_money depositActivity, String amount, String upiApp) {
        // The reference is "TID" plus the current epoch milliseconds, so two launches in the same
        // millisecond share it.
        String txnRef = "TID" + System.currentTimeMillis();

        String packageName;

        String description;
        // Only the default case keeps this value, because each named case replaces it with its own
        // key's value; a missing key leaves it null.
        String VpaKey = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_phonepe_id", null);
        // Each named case fixes the app's package and reads that app's note, falling back to
        // "checking out" when the note key is absent. A null upiApp throws NullPointerException
        // here.
        switch (upiApp) {
            case "phonepe":
                packageName = "com.phonepe.app";
                description = "checking out";
                description = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_phonepe_msg", description);
                VpaKey = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_phonepe_id", null);

                break;
            case "gpay":
                packageName = "com.google.android.apps.nbu.paisa.user";
                description = "checking out";
                description = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_gpay_msg", description);
                VpaKey = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_gpay_id", null);
                break;
            case "paytm":
                packageName = "net.one97.paytm";
                description = "checking out";
                description = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_paytm_msg", description);
                VpaKey = depositActivity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_paytm_id", null);
                break;
            default:
                description = "checking out";
                // Any unrecognised name takes the chooser path with the generic note.
                packageName = "ALL";
                break;
        }
        // Uri.Builder encodes each query value, so spaces or symbols in the note are escaped in
        // the link.
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", VpaKey)
                .appendQueryParameter("pn", "Merchant")
                .appendQueryParameter("tn", description)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("tr", txnRef)
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // "ALL" names no app, so the intent stays open to every UPI app.
        intent.setPackage(packageName.equals("ALL") ? null : packageName);

        if (packageName.equals("ALL")) {
            Intent chooser = Intent.createChooser(intent, "Pay with");

            // The chooser is started only if resolveActivity finds a handler for it; otherwise the
            // host is told the payment failed.
            if (chooser.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(chooser, 123);
            } else {
                ((deposit_money) host).showPaymentFailure();
            }

        } else {
            // If the chosen app is not installed, the intent, no longer bound to that app, is
            // retried through a chooser before failure is reported.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 123);
            } else {
                intent.setPackage(null);
                Intent chooser = Intent.createChooser(intent, "Pay with");

                if (chooser.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(chooser, 123);
                } else {
                    ((deposit_money) host).showPaymentFailure();
                }
            }
        }
    }
}
