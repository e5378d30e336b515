/*
 * Shows the rules layout with a translucent status bar. The only interaction is the back icon,
 * which behaves like the system back button, and network results are ignored.
 */
package com.eltavel.yxhz.module.personal;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseActivity;

import org.json.JSONObject;

public class RulesActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initView() {
    }

    @Override
    public void success(JSONObject jsonResult, int actionId) {

    }

    @Override
    protected int initLayoutID() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_rules;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
