/*
 * LockScreenReset's submit button. Kind 0 only opens the passbook. Otherwise the typed current
 * MPIN must equal the stored "mpin"; then a new one of exactly four characters replaces it on the
 * device with a toast, and the screen closes.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teldaren.androidmatkaa.LockScreenReset;
import com.teldaren.androidmatkaa.passbook;

import app.ui.DialogHelper;

/** LockScreenReset: 0 opens the passbook, 1 replaces the MPIN once the current one matches. */
public final class ResetSubmitListener implements View.OnClickListener {
    public final LockScreenReset activity;
    public final int kind;

    public ResetSubmitListener(LockScreenReset activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, passbook.class));
            return;
        }
        String current = activity.mpinField.getText().toString();
        String next = activity.newMpinField.getText().toString();
        // The current MPIN is checked first, so a wrong one shows the mismatch dialog even when
        // the new one is also bad. For example, with "1234" stored and typed, a new "98" only sets
        // the field error, and "9876" is saved.
        if (!current.equals(activity.prefs.getString("mpin", ""))) {
            DialogHelper.showMsgDialog(activity, "MPin does not match !!");
        } else if (next.length() != 4) {
            activity.newMpinField.setError("Enter 4 digit MPin");
        } else {
            activity.prefs.edit().putString("mpin", next).apply();
            Toast.makeText(activity, "MPin changed", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
