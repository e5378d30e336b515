/*
 * Renders task rows with name, progress count, description and icon. A reward area is chosen by
 * coin type, and a state button is chosen by finish status. On a claimable task the button passes
 * the task id to the OnReceiveClickListener; on an unfinished task it jumps to the task's target
 * through JumpUtil, using the condition and game id.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.TaskTypeBean;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UIUtils;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

public class TaskAdapter extends CommonAdapter<TaskTypeBean.TypeBean> {
    /**
     * Coin-type codes compared against bean.getCoin_type(); they are instance fields, not static
     * constants.
     */
    public final int TYPE_SCORE = 1;
    public final int TYPE_COIN = 2;
    public final int TYPE_PACK = 3;

    /**
     * The seven discount types fill the contiguous range 4 to 10 and are tested as a single range.
     */
    public final int TYPE_DISCOUNT_3 = 4;
    public final int TYPE_DISCOUNT_4 = 5;
    public final int TYPE_DISCOUNT_5 = 6;
    public final int TYPE_DISCOUNT_6 = 7;
    public final int TYPE_DISCOUNT_7 = 8;
    public final int TYPE_DISCOUNT_8 = 9;
    public final int TYPE_DISCOUNT_9 = 10;

    public TaskAdapter(Context context) {
        super(context, R.layout.item_simple_task);
    }

    OnReceiveClickListener listener;

    public void setListener(OnReceiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, TaskTypeBean.TypeBean bean, int position) {
        // param_task_count is formatted with sum first and then num.
        holder.setText(R.id.tvName, bean.getName())
                .setText(R.id.tvTaskCount, mContext.getString(R.string.param_task_count, bean.getSum(), bean.getNum()))
                .setText(R.id.tvTaskContent, bean.getContent())
                .setImage(R.id.ivIcon, bean.getTask_img());
        // Types 1 and 2 show a "+N" point text, types 4 through 10 show the type name, and 3 or
        // any other value changes neither view, leaving whatever the holder last showed.
        int type = bean.getCoin_type();

        if (TYPE_SCORE == type) {
            holder.setVisible(R.id.tvPoint, true)
                    .setText(R.id.tvPoint, "+" + bean.getCoin_num())
                    .setVisible(R.id.tvAward, false);
        } else if (TYPE_COIN == type) {
            holder.setVisible(R.id.tvPoint, true)
                    .setText(R.id.tvPoint, "+" + bean.getCoin_num())
                    .setVisible(R.id.tvAward, false);
            // Only the coin type puts the red coin icon to the left of the point text.
            TextView tv = (TextView) holder.getView(R.id.tvPoint);
            tv.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getResources().getDrawable(R.drawable.icon_coin_red),
                    null, null, null);
        } else if (type >= TYPE_DISCOUNT_3 && type <= TYPE_DISCOUNT_9) {
            holder.setVisible(R.id.tvPoint, false)
                    .setVisible(R.id.tvAward, true)
                    .setText(R.id.tvAward, bean.getTypeName());
        }


        TextView btnState = (TextView) holder.getView(R.id.tvState);
        // Status 2 disables the button and removes its listener; 1 offers claiming; any other
        // value offers going to do the task.
        if (bean.getIs_finish() == 2) {
            btnState.setText("已完成");
            btnState.setEnabled(false);
            btnState.setOnClickListener(null);
        } else if (bean.getIs_finish() == 1) {
            btnState.setText("领取");
            btnState.setEnabled(true);
            btnState.setActivated(true);
            // The id is turned into a string by concatenation, so 42 becomes "42"; with no
            // listener set, the tap does nothing.
            btnState.setOnClickListener(view -> {
                if (listener != null)
                    listener.receive(bean.getId() + "");
            });
        } else {
            btnState.setText("去完成");
            btnState.setEnabled(true);
            // The activated flag tells the go-to-task look apart from the claim look, while the
            // button stays enabled in both.
            btnState.setActivated(false);
            btnState.setOnClickListener(view -> JumpUtil.jumpTask(mContext, bean.getCondition(), bean.getGameId()));
        }
    }

    public interface OnReceiveClickListener {
        void receive(String id);
    }
}
