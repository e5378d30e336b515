/*
 * Activity that only shows the registration agreement layout and does nothing when the network is
 * lost.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;

import com.eltavel.yxhz.R;

public class RegisterAgreement extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_agreement);
    }

    @Override
    void onNoNetwork() {

    }
}
