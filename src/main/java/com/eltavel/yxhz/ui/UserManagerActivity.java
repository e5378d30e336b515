/*
 * An activity that only runs BaseActivity's setup and does nothing when the network is lost.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;

public class UserManagerActivity extends BaseActivity {
    @Override
    void onNoNetwork() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
