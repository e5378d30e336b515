/*
 * Shows the forgot-password layout when created, and does nothing when onNoNetwork is called.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;

import com.eltavel.yxhz.R;

public class ForgetPwdActivity extends BaseActivity {

    @Override
    void onNoNetwork() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }
}
