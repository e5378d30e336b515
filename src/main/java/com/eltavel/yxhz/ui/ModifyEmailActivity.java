/*
 * Inflates activity_modify_email as its content and overrides the base onNoNetwork callback with
 * an empty body.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;

import com.eltavel.yxhz.R;

public class ModifyEmailActivity extends BaseActivity {
	
	@Override
	void onNoNetwork() {
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_email);
	}
}
