/*
 * Shows the permission screen and handles the outcome of request code 1. If permission is granted,
 * it records in the cuevasoft preferences that permission was asked and moves on to the splash
 * activity. Otherwise it shows an error dialog asking the user to allow notifications. Clicks on
 * the submit label go to ClickListener2 with code 8 and this activity.
 */
package com.teldaren.androidmatkaa;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.DialogUtils;

import app.listeners.ClickListener2;

import app.ui.DialogDismissListener;

import teldaren.online.play.R;

public class PermissionScreen extends AppCompatActivity {

    public PermissionScreen() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView((int) R.layout.activity_permission_screen);
        ((TextView) this.findViewById(R.id.submit)).setOnClickListener(new ClickListener2(8, this));
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);

        // Only request code 1 is handled; any other code stops after the superclass call.
        if (i == 1) {
            // An empty results array counts as a refusal, the same as a non-zero first result. The
            // dialog then appears on each refusal and the user stays on this screen.
            if (iArr.length <= 0 || iArr[0] != 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.msg_dialog_error, (ViewGroup) null);
                TextView close = inflate.findViewById(R.id.close);
                AlertDialog create = DialogUtils.createDialogWithText((TextView) inflate.findViewById(R.id.msg), "We require permission to send notification, Please allow permission", alertDialogBuilder, inflate, false);
                close.setOnClickListener(new DialogDismissListener(create, 5));
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.show();
            } else {
                // apply saves the "1" under permission_asked asynchronously; the splash activity
                // is started without waiting for the write.
                this.getSharedPreferences("cuevasoft", MODE_PRIVATE).edit().putString("permission_asked", "1").apply();
                // setFlags replaces any flags already on the intent. finish removes this screen so
                // that back navigation does not return to it.
                this.startActivity(new Intent(this, splash.class).setFlags(268435456));
                this.finish();
            }

        }
    }
}
