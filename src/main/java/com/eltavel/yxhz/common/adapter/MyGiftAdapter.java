/*
 * Binds a user's gift entries into item_my_gift rows, each showing icon, name, key and validity
 * window. A button puts the key on the clipboard, and a row tap opens the gift's game detail
 * screen.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GiftListBean;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class MyGiftAdapter extends CommonAdapter<GiftListBean.DataBean> {

    Context context;

    public MyGiftAdapter(Context context) {
        super(context, R.layout.item_my_gift);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GiftListBean.DataBean bean, int position) {
        // The validity text is the prefix, the parsed start time, the connector 到 and then the
        // parsed end time, in that order.
        StringBuffer timeBuff = new StringBuffer("有效期:");
        timeBuff.append(Util.parseDate(bean.getStart_time())).append("到").append(Util.parseDate(bean.getEnd_time()));
        holder.setImage(R.id.ivIcon, bean.getUrl(), R.drawable.icon_game_default)
                .setText(R.id.tvName, bean.getName())
                .setText(R.id.tvKey, "key:" + bean.getKey())
                .setText(R.id.tvTime, timeBuff.toString())
                .setOnClickListener(R.id.btnCopy, view -> {
                    // The toast and the copy both use the bean captured for this row, so each
                    // row's button copies its own key.
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    Util.copyText(bean.getKey());
                }).setOnItemClickListener(view -> GameDetailActivity.start(mContext, bean.getGame_id()));
    }
}
