/*
 * Shows only the no-data panel with the text 敬请期待. It requests and loads nothing, so initData and
 * success are empty.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseFragment;

import org.json.JSONObject;

public class SingleFragment extends BaseFragment {
    @BindView(R.id.panelNoData)
    View panelNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @Override
    protected void initView() {
        // The panel is made visible here rather than relying on its visibility in the layout.
        panelNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("敬请期待");
    }

    public static SingleFragment newInstance() {
        return new SingleFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single;
    }


    @Override
    protected void initData() {

    }


    @Override
    public void success(JSONObject jsonObject, int requestCode) {

    }
}
