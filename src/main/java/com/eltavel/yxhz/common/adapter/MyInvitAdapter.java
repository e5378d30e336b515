/*
 * Fills each item_invit row with an invited user's registration time and username; rows have no
 * click handling.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.InviteListBean;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class MyInvitAdapter extends CommonAdapter<InviteListBean.DataBean> {

    public MyInvitAdapter(Context context) {
        super(context, R.layout.item_invit);
    }

    @Override
    protected void convert(ViewHolder holder, InviteListBean.DataBean bean, int position) {
        // The registration time uses the one-argument Util.parseDate, the same call used for gift
        // validity times.
        holder.setText(R.id.tvTime, Util.parseDate(bean.getReg_time()))
                .setText(R.id.etUsername, bean.getUsername());
    }
}
