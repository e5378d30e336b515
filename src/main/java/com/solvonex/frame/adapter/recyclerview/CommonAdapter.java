/*
 * Fits MultiItemTypeAdapter to a single row layout. At construction it registers one delegate that
 * accepts every item and forwards binding to the subclass's convert. As the first delegate and a
 * match for all items, it gives every row view type 0 and the given layout.
 */
package com.solvonex.frame.adapter.recyclerview;

import android.content.Context;

import com.solvonex.frame.adapter.recyclerview.base.ItemViewDelegate;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses bind each row in {@link #convert}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // As delegate 0, this one accepts every item, so no delegate added later is ever chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called for each bound row with a holder already inflated from the layout id.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
