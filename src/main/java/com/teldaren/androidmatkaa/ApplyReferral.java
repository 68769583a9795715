package com.teldaren.androidmatkaa;

import android.os.Bundle;

import base.BaseActivity;

import teldaren.online.play.R;

/**
 * Screen that only shows the referral layout and has no logic of its own.
 */
public class ApplyReferral extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_referral);
    }
}
