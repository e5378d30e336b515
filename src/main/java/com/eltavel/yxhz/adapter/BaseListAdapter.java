/*
 * Generic ListView adapter base that holds the items, an inflater and one row layout id. getView
 * gets a ViewHolder from ViewHolder.get, passing convertView so rows can be recycled, then hands
 * it to the subclass's bindView along with the item at that position. clear, removeItem and addAll
 * change the list and then notify the view.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context              context;
    protected LayoutInflater       inflater;
    protected       List<T> items = new ArrayList();
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = layoutId;
        if (null != items) {
            // The caller's list is kept by reference rather than copied; a null list leaves the
            // empty ArrayList in place.
            this.items = items;
        }
    }

    private ViewHolder createViewHolder(int position, View convertView,
                                        ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int index){

        // On an empty list the removal is skipped, but the adapter still notifies.
        if(items.size() != 0){
            this.items.remove(index);
        }

        notifyDataSetChanged();
    }

    public abstract void bindView(ViewHolder viewHolder, int position, T data);

    public void addAll(List<T> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = createViewHolder(position, convertView, parent);
        bindView(holder, position, getItem(position));
        return holder.getItemView();
    }

}
