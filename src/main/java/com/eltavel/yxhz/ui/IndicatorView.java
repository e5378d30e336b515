/*
 * Draws a row of page dots for a ViewPager, one per adapter page, then draws the current page's
 * dot again on top in the selected state. setViewPager reads the page count and current item and
 * registers the view as the pager's page-change listener. The callbacks update the current
 * position, and the scroll offset when animation is enabled, then forward each event to the
 * listener set through setOnPageChangeListener. Measuring stores the desired and measured widths
 * that onDraw uses to center the row, so onMeasure must run before drawing.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eltavel.yxhz.R;

public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
	/**
	 * One drawable paints every dot; it must come from the styled attributes, because initDrawable
	 * reads it without a null check.
	 */
	private Drawable drawable;
	private int indicatorSize;
	private int spacing;
	private int contentWidth;
	private int pageCount;
	private int currentPosition;
	/**
	 * Fraction of the way toward the next page, between 0 and 1 as reported by onPageScrolled.
	 */
	private float positionOffset;
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Width the dots and padding need; contentWidth holds the width actually measured.
	 */
	private int desiredWidth;

	private boolean animate;

	public IndicatorView(Context context) {
		this(context, null);
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		android.content.res.Resources res = getResources();
		TypedArray a = res.obtainAttributes(attrs, R.styleable.IndicatorView);
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				spacing = (int)a.getDimension(attr, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
						getResources().getDisplayMetrics()));
				break;
			case 8:
				drawable = a.getDrawable(attr);
				break;
			case 9:
				animate = a.getBoolean(attr, false);
				break;
			default:
				break;
			}
		}
		a.recycle();
		initDrawable();
	}

	private void initDrawable() {
		indicatorSize = Math.max(drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicWidth());
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize =  MeasureSpec.getSize(measureSpec);
		// Example: no padding, 10 px dots, 5 px spacing and 3 pages give 30 + 10 = 40 px.
		result = this.getPaddingLeft() + this.getPaddingRight() + indicatorSize
				* pageCount + spacing * (pageCount - 1);
		desiredWidth = result;
		// An exact spec never shrinks the row below its desired width, while AT_MOST clips it to
		// the available size.
		if (specMode == MeasureSpec.EXACTLY) {
			result = Math.max(result, specSize);
		} else {
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		contentWidth = result;
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize =  MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = this.getPaddingTop() + this.getPaddingBottom()
					+ indicatorSize;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}
	
	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		invalidate();
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Without animate the selected dot moves only when onPageSelected fires, and
		// positionOffset keeps its last value.
		if (animate) {
			this.currentPosition = position;
			this.positionOffset = positionOffset;
			invalidate();
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Half the leftover width centers the row: measured 100 and desired 40 put the first dot
		// at 30 px plus the left padding.
		int paddingLeft = (contentWidth / 2 - desiredWidth / 2)
				+ this.getPaddingLeft();
		canvas.translate(paddingLeft, this.getPaddingTop());
		for (int i = 0; i < pageCount; i++) {
			// The drawable is shared, so each plain dot resets it to the empty state before
			// drawing.
			drawable.setState(EMPTY_STATE_SET);
			drawable.draw(canvas);
			canvas.translate(indicatorSize + spacing, 0);
		}
		canvas.restore();

		// The selected dot slides between slots: with 10 px dots, 5 px spacing, position 1 and
		// offset 0.5 it sits 15 × 1.5 = 22.5 px past the first dot.
		float currentPostionOffset = (indicatorSize + spacing)
				* (currentPosition + positionOffset);
		canvas.translate(paddingLeft, this.getPaddingTop());
		canvas.translate(currentPostionOffset, 0);
		drawable.setState(SELECTED_STATE_SET);
		drawable.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int resultWidth = measureWidth(widthMeasureSpec);
		int resultHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(resultWidth, resultHeight);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * A null pager is ignored and a pager without an adapter throws; the page count is read only
	 * here, so a changed adapter needs another call.
	 */
	public void setViewPager(ViewPager viewpager) {
		if (null != viewpager) {
			PagerAdapter adapter = viewpager.getAdapter();
			if (null != adapter) {
				pageCount = adapter.getCount();
				// Takes the pager's single listener slot, so other code must listen through
				// setOnPageChangeListener to keep receiving page events.
				viewpager.setOnPageChangeListener(this);
				currentPosition = viewpager.getCurrentItem();
				invalidate();
			} else {
				throw new RuntimeException("RuntimeException");
			}
		}
	}
}
