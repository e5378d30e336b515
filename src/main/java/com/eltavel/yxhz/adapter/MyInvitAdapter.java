/*
 * Fills each item_invit row of the invitation list with the invited user's registration time,
 * formatted by Util.parseDate's default pattern, and the username; these rows get no click
 * handling.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.InviteListBean;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class MyInvitAdapter extends CommonAdapter<InviteListBean.DataBean> {

    public MyInvitAdapter(Context context) {
        super(context, R.layout.item_invit);
    }

    @Override
    protected void convert(ViewHolder holder, InviteListBean.DataBean item, int position) {
        holder.setText(R.id.tvTime, Util.parseDate(item.getReg_time()))
                .setText(R.id.etUsername, item.getUsername());
    }
}
