/*
 * A compound row that shows one VIP plan: the constructor inflates ui_vip_view into this layout
 * and keeps its three labels and recommend badge, setText fills the labels from a
 * VipBean.DataBean, and setSelected mirrors selection onto the labels.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.VipBean;

public class BuyVipView extends LinearLayout{
    TextView tvName;
    TextView tvPrice;
    TextView tvCoin;
    ImageView ivRecommend;
    public BuyVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.ui_vip_view, this);
        tvName=findViewById(R.id.tvName);
        tvPrice=findViewById(R.id.tvPrice);
        tvCoin=findViewById(R.id.tvCoin);
        ivRecommend=findViewById(R.id.ivRecommend);
    }

    /**
     * Each value is formatted through a string resource with one argument, so the wording around
     * it comes from resources; the labels must already be found, which the constructor guarantees.
     */
    public void setText(VipBean.DataBean bean){
        String month=getContext().getString(R.string.param_vip_item1,bean.getMonths());
        String price=getContext().getString(R.string.param_vip_item2,bean.getPrice());
        String gameCoin=getContext().getString(R.string.param_vip_item3,bean.getGame_coin());
        tvName.setText(month);
        tvPrice.setText(price);
        tvCoin.setText(gameCoin);
    }

    public void setRecommend(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
        ivRecommend.setVisibility(flag?VISIBLE:GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        tvName.setSelected(selected);
        tvPrice.setSelected(selected);
        tvCoin.setSelected(selected);
        super.setSelected(selected);
    }
}
