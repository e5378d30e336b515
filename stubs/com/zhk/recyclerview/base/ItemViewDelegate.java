// Small replacement written for this project for the com.zhk.recyclerview library, which no
// registry serves here: only the members the app calls.
package com.zhk.recyclerview.base;

/**
 * One kind of row in a {@link com.zhk.recyclerview.adapter.MultiItemTypeAdapter}: its layout,
 * which items it draws, and how it fills a row.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
