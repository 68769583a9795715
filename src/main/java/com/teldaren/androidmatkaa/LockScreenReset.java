/*
 * PIN-change screen that also carries the app's bottom navigation bar and the wallet balance.
 * onCreate binds the old and new mpin fields and attaches listeners; the submit and forgot buttons
 * and the home and passbook entries are handled by ResetSubmitListener and ResetActionListener,
 * told apart by their numeric codes. The balance text comes from DialogHelper and is set once, so
 * it does not refresh while the screen stays open.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.listeners.ClickListener2;

import app.ui.DialogHelper;
import ui.NavigationListener;
import ui.ResetActionListener;
import ui.ResetSubmitListener;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class LockScreenReset extends AppCompatActivity {

    public TextView submitButton;
    public android.widget.ImageView backButton;
    public LinearLayout myBidsLayout;
    public LinearLayout fundsLayout;
    public LinearLayout passbookLayout;
    public LinearLayout supportLayout;
    public EditText mpinField;
    public EditText newMpinField;
    public LinearLayout forgotButton;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_reset);
        prefs = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        backButton = (android.widget.ImageView) findViewById(R.id.back);
        mpinField = (EditText) findViewById(R.id.mpin);
        newMpinField = (EditText) findViewById(R.id.mpin_new);
        forgotButton = (LinearLayout) findViewById(R.id.forgot_button);
        submitButton = (TextView) findViewById(R.id.submit);

        final TextView balance = findViewById(R.id.balance);
        balance.setText(DialogHelper.getWalletBalance(this));

        // NavigationListener serves both the back button (code 0) and the support entry (code 1).
        backButton.setOnClickListener(new NavigationListener(this, 0));

        myBidsLayout = (LinearLayout) findViewById(R.id.my_bids);
        fundsLayout = (LinearLayout) findViewById(R.id.funds);
        supportLayout = (LinearLayout) findViewById(R.id.support);
        passbookLayout = (LinearLayout) findViewById(R.id.passbook);
        final LinearLayout homeLayout = findViewById(R.id.home);

        // Home and forgot-PIN share ResetActionListener, with codes 0 and 1.
        homeLayout.setOnClickListener(new ResetActionListener(this, 0));

        // Passbook and submit share ResetSubmitListener, with codes 0 and 1.
        passbookLayout.setOnClickListener(new ResetSubmitListener(this, 0));

        myBidsLayout.setOnClickListener(new ActionClickListener(7, LockScreenReset.this));

        fundsLayout.setOnClickListener(new ClickListener2(6, LockScreenReset.this));

        supportLayout.setOnClickListener(new NavigationListener(this, 1));

        forgotButton.setOnClickListener(new ResetActionListener(this, 1));
        submitButton.setOnClickListener(new ResetSubmitListener(this, 1));
    }
}
