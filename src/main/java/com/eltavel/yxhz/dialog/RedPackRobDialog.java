/*
 * Shows the result of grabbing a red packet. show fills in the current player's amount, receipt
 * time and validity window, loads the recent players into a list, and then displays the dialog.
 * "To use" opens CardPackActivity, and the close icon dismisses.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RobPackResultBean;
import com.eltavel.yxhz.module.redpack.CardPackActivity;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class RedPackRobDialog extends BaseDialog {
    View layoutHad;
    View tvSlow;
    TextView tvMoney;
    TextView tvGetTime;
    TextView tvUseTime;
    RecyclerView recyclerView;
    MyAdapter adapter;

    public RedPackRobDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_red_pack_rob;
    }

    @Override
    protected void init(View view) {
        layoutHad = view.findViewById(R.id.layoutHad);
        tvSlow = view.findViewById(R.id.tvSlow);
        tvMoney = view.findViewById(R.id.tvMoney);
        tvGetTime = view.findViewById(R.id.tvGetTime);
        tvUseTime = view.findViewById(R.id.tvUseTime);
        recyclerView = view.findViewById(R.id.recyclerDia);
        // Opening the card pack leaves this dialog open.
        view.findViewById(R.id.tvToUse).setOnClickListener(view1 -> mContext.startActivity(new Intent(mContext, CardPackActivity.class)));
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> dismiss());
        // The adapter is created once; each show replaces its data through resetData.
        adapter = new MyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public void show(RobPackResultBean packResultBean) {
        RobPackResultBean.ResultBean curResult = packResultBean.getCur_player();
        tvMoney.setText(curResult.getMoney());
        // Receipt time is shown to the minute, while the validity dates use Util.parseDate's
        // default pattern.
        tvGetTime.setText(Util.parseDate(curResult.getCreate_time(), "yyyy-MM-dd HH:mm"));
        String time = "有效期" + Util.parseDate(curResult.getEffect_start_time()) + "至" + Util.parseDate(curResult.getEffect_end_time());
        tvUseTime.setText(time);

        // The adapter draws one row for each entry returned by getRecent_three_player.
        adapter.resetData(packResultBean.getRecent_three_player());
        show();
    }

    /**
     * Each row shows the username, the receipt time in yyyy-MM-dd HH-mm form, and the amount
     * followed by the voucher suffix.
     */
    private class MyAdapter extends CommonAdapter<RobPackResultBean.ResultBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_red_pack_rob);
        }

        @Override
        protected void convert(ViewHolder holder, RobPackResultBean.ResultBean resultBean, int position) {
            holder.setText(R.id.tvName, resultBean.getUsername())
                    .setText(R.id.tvTime, Util.parseDate(resultBean.getCreate_time(), "yyyy-MM-dd HH-mm"))
                    .setText(R.id.tvMoney, resultBean.getMoney() + "元代金券");
        }
    }
}
