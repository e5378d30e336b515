/*
 * Caches the child views of one inflated list row. get builds a holder and its row view when there
 * is no view to reuse; otherwise it returns the holder kept in the reused view's tag. setText2 and
 * setImage fill child views found through that cache.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.download.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * listView适配器的viewHolder 优化 通用
 *
 */
public class ViewHolder {
	private final SparseArray<View> views;
	private View itemView;
	private Context context = null;
	@SuppressWarnings("unused")
	private int type;



	// 构造函数
	private ViewHolder(Context context, ViewGroup parent, int layoutId,
					   int type) {
		this.context = context;
		this.type = type;
		this.views = new SparseArray<>();
		itemView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// Keeping the holder in the row's tag is what lets get recover it from a convertView
		// later.
		itemView.setTag(this);
	}

	// 公开方法 用于获取一个 viewholder 视图
	public static ViewHolder get(Context context,View convertView,ViewGroup parent,int layoutId, int type) {
		// A non-null convertView must be a row built by this class, since its tag is cast to
		// ViewHolder.
		return (convertView == null) ? new ViewHolder(context, parent, layoutId, type) : (ViewHolder) convertView.getTag();
	}

	// 获取 item 视图
	public View getItemView() {
		return itemView;
	}

	// 根据id值 获取 控件
	public <T extends View> T getView(int viewID) {
		// Each id is found with findViewById once and then served from the SparseArray. The cast
		// to T is unchecked, so a wrong target type fails where the caller uses the result.
		View view = views.get(viewID);
		if (view == null) {
			view = itemView.findViewById(viewID);
			views.put(viewID, view);
		}
		return (T) view;
	}

	// 根据 id 设置文本
	public ViewHolder setText2(int viewID, String text) {
		TextView textView = getView(viewID);
		textView.setText(text);
		return this;
	}

	// 根据 id 设置文本 (the old screens' name for setText2)
	public ViewHolder setText(int viewID, String text) {
		return setText2(viewID, text);
	}

	// 根据 id 设置图像
	public ViewHolder setImage(int id, String url) {

		// Two ids get special handling: one is shown as a circular image and the other as a
		// rounded one, and each falls back to the default icon when url is null. Every other id
		// passes the url, null included, to ImageLoader with placeholder options.
		if (id == R.id.group_player_image) {
			if (url != null) {
				ImageLoader.getInstance().displayImage(url,
						(ImageView) getView(id), ImageOptions.circleOptions());
			} else {
				((ImageView) getView(id))
						.setImageResource(R.mipmap.my_icon_default);
			}
		} else if (id == R.id.iv_activity) {
			if (url != null) {
				ImageLoader.getInstance().displayImage(url,
						((ImageView)getView(id)), ImageOptions.roundedOptions());
			} else {
				((ImageView) getView(id))
						.setImageResource(R.mipmap.my_icon_default);
			}
		}  else {
			ImageLoader.getInstance().displayImage(url,
					(ImageView) getView(id), ImageOptions.placeholderRoundedOptions());
		}
		return this;
	}
}
