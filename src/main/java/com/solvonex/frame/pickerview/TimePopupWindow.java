/*
 * The constructor builds the whole layout in code: a bar with two text buttons kept apart by a
 * weighted spacer, and under it a year wheel and a month wheel. The submit click reads both wheels
 * into a cleared Calendar and hands the Date to the listener given through
 * setOnTimeSelectListener, if any. Both buttons dismiss the popup.
 */
package com.solvonex.frame.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup with wheels to pick a date; the Type names the fields shown. "确定" reports the
 * date (the first day of the month for YEAR_MONTH, at 00:00) and closes, "取消" just closes.
 */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        YEAR_MONTH
    }

    /**
     * First year on the wheel; the last is the current year when the popup is built.
     */
    private static final int START_YEAR = 1990;

    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels, e.g. 24 px at density 2.
        int pad = (int) (12 * density);
        Calendar now = Calendar.getInstance();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#f2f2f2"));
        TextView tvCancel = createButton(context, "取消", pad);
        TextView tvSubmit = createButton(context, "确定", pad);
        View space = new View(context);
        bar.addView(tvCancel);
        // A spacer with width 0 and weight 1 takes all the free width and pushes the submit button
        // to the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        npYear = new NumberPicker(context);
        npYear.setMinValue(START_YEAR);
        // The year range is fixed at construction; a popup kept past New Year does not offer the
        // new year.
        npYear.setMaxValue(now.get(Calendar.YEAR));
        npYear.setValue(now.get(Calendar.YEAR));
        // No wrapping, so scrolling past the current year does not jump back to 1990.
        npYear.setWrapSelectorWheel(false);
        npMonth = new NumberPicker(context);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Calendar months count from 0 and the wheel shows 1 to 12, hence +1 here and -1 on
        // submit.
        npMonth.setValue(now.get(Calendar.MONTH) + 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(npYear, lp);
        // A copy of lp, so each wheel has its own params; both have weight 1 and share the width
        // equally.
        wheels.addView(npMonth, new LinearLayout.LayoutParams(lp));
        wheels.setPadding(pad, pad, pad, pad);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(v -> dismiss());
        tvSubmit.setOnClickListener(v -> {
            if (timeSelectListener != null) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes every field, including the time of day. Example: wheels 2020 and
                // 3 give set(2020, 2, 1), which is 1 March 2020 00:00 in the default time zone.
                c.clear();
                c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
                timeSelectListener.onTimeSelect(c.getTime());
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; with outside touches on and a
        // background set, a tap outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView createButton(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        // Horizontal padding is twice the vertical one, 24 dp by 12 dp.
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    /**
     * A null listener is allowed; submit then just closes the popup.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
