package com.solvonex.frame.adapter.recyclerview.base;

/**
 * One kind of row in a {@link com.solvonex.frame.adapter.recyclerview.MultiItemTypeAdapter}: its
 * layout, which items it draws, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /**
     * True when this delegate draws the item; only the first match in delegate order is used.
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
