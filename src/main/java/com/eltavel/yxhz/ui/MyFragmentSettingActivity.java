/*
 * Settings screen: sets its title, sends clicks on the back, share and update rows to one handler,
 * looks up a toggle button, and then calls SettingsUtils.init.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.util.SettingsUtils;

public class MyFragmentSettingActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView titleText;
	private LinearLayout shareLayout;
	private MyApplication app = MyApplication.getInstance();
	private ToggleButton toggleButton;
	private LinearLayout updateLayout;

	private void initViews()
	{
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_other_game_name);
		titleText.setText("设置");
		shareLayout = (LinearLayout) findViewById(R.id.ll_share_app);
		shareLayout.setOnClickListener(this);
		toggleButton = (ToggleButton) findViewById(R.id.toggle_btn);
		updateLayout = (LinearLayout) findViewById(R.id.update_version);
		updateLayout.setOnClickListener(this);
		SettingsUtils.init();
	}

	private void onUpdateClick() {



	}

	@Override
	void onNoNetwork() {

	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click; only the back row and the update row get
		// their own action here, so the share row reaches only the base handler.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_other_back:
				super.onBackPressed();
				break;
			case R.id.update_version:
				onUpdateClick();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since each findViewById there reads from it.
		setContentView(R.layout.fragment_my_setting);
		initViews();
	}

}
