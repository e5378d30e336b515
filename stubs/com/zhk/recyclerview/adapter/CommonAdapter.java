// Small replacement written for this project for the com.zhk.recyclerview library, which no
// registry serves here: only the members the app calls.
package com.zhk.recyclerview.adapter;

import android.content.Context;

import com.zhk.recyclerview.base.ItemViewDelegate;
import com.zhk.recyclerview.base.ViewHolder;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId) {
        super(context, null);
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

    protected abstract void convert(ViewHolder holder, T t, int position);
}
