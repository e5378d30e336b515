/*
 * Shows a static trade-notice page. initView sets up the title bar with a back action, then uses
 * Glide to load two drawable resources, a buyer notice and a seller notice, into the bound image
 * views; initLayoutID supplies the layout they live in.
 */
package com.eltavel.yxhz.module.deal;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.solvonex.ui.TitleBar;

public class DealKnowActivity  extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivBuyerKnow)
    ImageView ivBuyerKnow;
    @BindView(R.id.ivSellerKnow)
    ImageView ivSellerKnow;
    @Override
    protected void initView() {
        titleBar.initGreenTheme()
                .setTitle("交易须知")
                .setOnBackListener(v -> onBackPressed());
        Glide.with(this).load(R.drawable.pic_deal_know_buyer).into(ivBuyerKnow);
        Glide.with(this).load(R.drawable.pic_deal_know_seller).into(ivSellerKnow);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_deal_know;
    }
}
