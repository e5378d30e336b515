package com.eltavel.yxhz.adapter;

import android.content.Context;

import java.util.List;

/**
 * The old screens' list adapter: BaseListAdapter with rows filled by convert and the list
 * replaced by setData.
 */
public abstract class BaseItemAdapter<T> extends BaseListAdapter<T> {

    public BaseItemAdapter(Context context, List<T> items, int layoutId) {
        super(context, items, layoutId);
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    @Override
    public void bindView(ViewHolder viewHolder, int position, T data) {
        // Rows go to convert, so a subclass implements convert rather than bindView.
        convert(viewHolder, position, data);
    }

    /**
     * A null list empties the rows instead of failing, and the list is redrawn at once.
     */
    public void setData(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }
}
