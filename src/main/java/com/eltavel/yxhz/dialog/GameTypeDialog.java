/*
 * Presents two four-column grids of game categories in a full-height panel pinned to the right
 * edge and broadcasts the item the user taps. show(bean) replaces each grid's items with the
 * bean's type and theme lists, skipping any list that is null, then opens the dialog. Tapping an
 * item posts its TypeBean on the default EventBus and closes the dialog. Subscribers for that type
 * receive the choice; there is no callback on this class.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameTypeBean;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏类型分类dialog
 */

public class GameTypeDialog extends BaseDialog {


    public GameTypeDialog(Context context) {
        super(context, R.style.dialog_right);
    }

    RecyclerView recyclerType, recyclerTheme;
    MyAdapter adapter1, adapter2;
    List<GameTypeBean.TypeBean> list = new ArrayList<>();
    @Override
    protected void init(View view) {
        recyclerType = (RecyclerView) view.findViewById(R.id.recyclerType);
        recyclerTheme = (RecyclerView) view.findViewById(R.id.recyclerTheme);
        // Both grids use four columns, so ten items, for example, lay out as rows of 4, 4 and 2.
        recyclerType.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerTheme.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter1 = new MyAdapter(mContext);
        adapter2 = new MyAdapter(mContext);
        recyclerType.setAdapter(adapter1);
        recyclerTheme.setAdapter(adapter2);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams wlp=window.getAttributes();
        wlp.height= ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        setCancelable(true);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_game_type;
    }

    public void show(GameTypeBean bean) {
        // A null list leaves that grid holding the items from the previous show, so reusing the
        // dialog with a bean that lacks one list still displays the earlier data there.
        if (bean.getType() != null)
            adapter1.resetData(bean.getType());
        if (bean.getTheme() != null)
            adapter2.resetData(bean.getTheme());
        super.show();
    }

    /**
     * One adapter class serves both grids and posts the same event type from either. A subscriber
     * cannot tell a type from a theme by the event alone.
     */
    public class MyAdapter extends CommonAdapter<GameTypeBean.TypeBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_game_type);
        }

        @Override
        protected void convert(ViewHolder holder, GameTypeBean.TypeBean bean, int position) {
            holder.setText(R.id.tvType, bean.getName())
            .setOnItemClickListener(v -> {
                EventBus.getDefault().post(bean);
                GameTypeDialog.this.dismiss();
            });
        }
    }
}
