/*
 * Draws one dot per ViewPager page in a row, plus a selected dot that slides along the row as the
 * pager scrolls. setViewPager reads the page count and current page, registers this view as a page
 * listener and requests layout, so onMeasure can size the row from count, icon size, margin and
 * padding. The page callbacks store the current index and fractional offset, which onDraw turns
 * into a horizontal shift of the selected dot. A single Drawable is drawn for every dot, switched
 * between the empty and selected state sets.
 */
package com.solvonex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.solvonex.frame.R;

/**
 * ClassName : IndicatorView
 * Description : ViewPager指示器View
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener{

    private Drawable mIndicator;										//指示器图标
    private int mSize;													//指示器大小
    private int mMargin;												//指示器间距
    private int mPageCount = 0;											//页码数量
    /**
     * mContentWidth includes horizontal padding, and mWidth is the width passed to
     * setMeasuredDimension.
     */
    private int mContentWidth, mWidth;									//视图的内容宽度和宽度
    private int mCurrentItem;											//当前view的index
    /**
     * Fraction toward the next page, from onPageScrolled.
     */
    private float mOffset;												//当前view的偏移位置

    public IndicatorView(Context context) {
        super(context, null);
        init(null, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * If itemMargin is absent, mMargin stays 0, and a missing or null itemIcon falls back to
     * status_indicator.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.IndicatorView);

        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.IndicatorView_itemIcon) {
                mIndicator = a.getDrawable(attr);
                if (mIndicator == null) {
                    mIndicator = getResources().getDrawable(R.drawable.status_indicator);
                }
            } else if (attr == R.styleable.IndicatorView_itemMargin) {
                mMargin = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            }
        }

        a.recycle();

        // 未配置图标属性时使用默认图标
        if (mIndicator == null) {
            mIndicator = getResources().getDrawable(R.drawable.status_indicator);
        }

        // Each dot gets a square box from the larger intrinsic dimension, and the bounds are set
        // once for all draws.
        mSize = Math.max(mIndicator.getIntrinsicWidth(), mIndicator.getIntrinsicHeight());

        mIndicator.setBounds(0, 0, mSize, mSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // For 3 pages, size 20, margin 8 and no padding, this is 3*20 + 8*2 = 76.
        mContentWidth = mPageCount * mSize
                + getPaddingLeft() + getPaddingRight()
                + mMargin * (mPageCount - 1);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            mWidth = Math.max(mContentWidth, widthSpecSize);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = Math.min(mContentWidth, widthSpecSize);
        } else {
            mWidth = mContentWidth;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            height = heightSpecSize;
        } else {
            // Height is the dot size plus vertical padding unless the parent fixes it.
            height = mSize + getPaddingTop() + getPaddingBottom();
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                // Do not exceed the size we were allowed.
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(mWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //保存初始状态
        canvas.save();
        // Centers the row when the view is wider than its content, and the subtraction and
        // division are done in integers before the result becomes a float.
        float startTx = (mWidth - mContentWidth)/2 + getPaddingLeft();
        float startTy = getPaddingTop();
        canvas.translate(startTx, startTy);
        for(int i=0;i<mPageCount;i++){
            // Each dot is drawn in the empty state before the canvas shifts one step right.
            mIndicator.setState(EMPTY_STATE_SET);
            mIndicator.draw(canvas);
            canvas.translate(mSize + mMargin, 0);// 画布偏移，以便下一个视图的绘制
        }
        //还原初始状态
        canvas.restore();

        //滑动的总距 = 视图宽度 + 视图间距
        float offset = (mSize + mMargin) * (mCurrentItem + mOffset);
        canvas.translate(startTx, startTy);
        canvas.translate(offset, 0);// 画布偏移到当前选中位置
        mIndicator.setState(SELECTED_STATE_SET);
        mIndicator.draw(canvas);
    }

    /**
     * 设置ViewPager视图
     * @param viewPager 视图
     */
    public void setViewPager(ViewPager viewPager){
        // A null pager is ignored, but a pager without an adapter throws.
        if (viewPager == null) {
            return;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new RuntimeException("必须设置viewPager的Adapter");
        }
        // The page count is read only here.
        mPageCount = adapter.getCount();
        mCurrentItem = viewPager.getCurrentItem();

        //设置监听
        viewPager.addOnPageChangeListener(this);

        // Layout is requested because the measured width depends on the page count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position is the page on the left of the scroll, and positionOffset is how far the next
        // page has moved in, so the dot glides between them.
        mCurrentItem = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
