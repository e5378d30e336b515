/*
 * Paged list of award records shown in a non-cancelable dialog. The dialog acts as the
 * BindDataView for a TaskPresenter. show and the page buttons call getData, which requests the
 * current page, and the presenter's answer arrives in bind or fail. bind replaces the list
 * contents, stores the total page count and hides whichever page button would leave the valid
 * range. page and totalPage hold all paging state and persist across show calls.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AwardListBean;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AwardRecordDialog extends BaseDialog implements View.OnClickListener, BindDataView<AwardListBean> {
    TaskPresenter presenter;
    /**
     * 1-based current page. It is not reset when the dialog is shown again, so reopening fetches
     * the page last viewed.
     */
    int page = 1;
    /**
     * Stays 1 until the first bind, so before any data arrives the next button reports the last
     * page.
     */
    int totalPage = 1;

    Button btnPrevious;
    Button btnNext;

    RecyclerView recycler;
    MyAdapter adapter;

    public AwardRecordDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_turn_record;
    }

    @Override
    protected void init(View view) {
        btnPrevious = (Button) view.findViewById(R.id.btnPrevious);
        btnNext = (Button) view.findViewById(R.id.btnNext);

        view.findViewById(R.id.ivClose).setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        // Created here because init runs from the base constructor. These fields have no
        // initializers, so the values set here survive subclass field initialization.
        presenter = new TaskPresenter(this);
        adapter = new MyAdapter(mContext);


        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The dialog opens first, and the list fills when the presenter calls back.
        getData();
    }

    public void getData() {
        presenter.awardRecord(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Moves one page forward and requests it. The check stops at totalPage as last
                // reported by bind.
                if (page == totalPage) {
                    showMsg("已经是最后一页了");
                    return;
                }
                page++;
                getData();
                break;
            case R.id.btnPrevious:
                if (page == 1) {
                    showMsg("已经是第一页了");
                    return;
                }
                page--;
                getData();
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void fail(int error, String msg) {
        showMsg(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void bind(AwardListBean data) {
        // A null payload leaves the list, totalPage and the buttons as they were.
        if (data == null) return;
        totalPage = data.getTotalPage();
        adapter.resetData(data.getData());
        if (page == 1) {
            btnPrevious.setVisibility(View.GONE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
        // With totalPage 3, for example, page 1 hides previous and shows next, page 2 shows both,
        // and page 3 hides next.
        if (page == totalPage) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh(List<AwardListBean> data, int totalPage) {

    }

    private class MyAdapter extends CommonAdapter<AwardListBean.AwardBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_turn_record);
        }

        @Override
        protected void convert(ViewHolder holder, AwardListBean.AwardBean bean, int position) {
            // Passes created_at and a date pattern to Util.parseDate for tvDate, and tvAward shows
            // the award name.
            holder.setText(R.id.tvDate, Util.parseDate(bean.getCreated_at(), "yyyy年MM月dd日 HH:mm:ss"))
                    .setText(R.id.tvAward, bean.getName());
        }
    }
}
