/*
 * Binds each of the user's gift entries to an item_my_gift row showing the icon, the name, the key
 * text and a validity range built from the start and end times. The copy button shows a toast and
 * then copies the raw key without its "key:" prefix. Tapping the row opens the game's detail
 * screen by game id.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.MyGiftListBean;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.utils.Util;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class MyGiftAdapter extends CommonAdapter<MyGiftListBean.DataBean> {

    Context context;

    public MyGiftAdapter(Context context) {
        super(context, R.layout.item_my_gift);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MyGiftListBean.DataBean item, int position) {
        // Both times go through Util.parseDate with its default pattern, and the end date is
        // joined after the start with 到.
        StringBuffer sb = new StringBuffer("有效期:");
        sb.append(Util.parseDate(item.getStart_time()))
                .append("到").append(Util.parseDate(item.getEnd_time()));

        holder.setImageUrl(R.id.ivIcon, item.getUrl())
                .setText(R.id.tvName, item.getName())
                .setText(R.id.tvKey, "key:" + item.getKey())
                .setText(R.id.tvTime, sb.toString())
                .setOnClickListener(R.id.btnCopy, v -> {
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    Util.copyText(item.getKey());
                })
                .setOnItemClickListener(v -> {
                    GameDetailActivity.start(mContext, item.getGame_id());
                });
    }
}
