/*
 * A ListView that ignores its parent's height limit and measures tall enough to hold every row at
 * once.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class GameDetailGiftListView extends ListView {

	public GameDetailGiftListView(Context context) {
		super(context);
	}

	public GameDetailGiftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameDetailGiftListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a measure spec hold the mode, so MAX_VALUE >> 2 is the largest size
		// that fits; AT_MOST with it lets the list report its full height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
