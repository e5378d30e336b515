/*
 * Abstract list-adapter base over an untyped list; a null list counts as empty, getItem returns
 * null for it, and item ids are positions.
 */
package com.velmevia.tools.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class IBaseAdapter extends BaseAdapter {
	protected List<?> objectList = null;

	public IBaseAdapter(List<?> objectList) {

		this.objectList = objectList;
	}

	public int getCount() {

		return objectList != null ? objectList.size() : 0;
	}

	public Object getItem(int position) {
		return objectList != null ? objectList.get(position) : null;
	}

	public long getItemId(int position) {

		return position;
	}

	// 返回当前对象的集合
	public List<?> getObjectList() {
		return objectList;
	}

}
