package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;

/** Rows of a list on the current screen, laid out as a phone would, found by a text they show. */
public class Rows {

    /**
     * Lays the list out at 1080 by 4000 so its rows exist as children. Rows below 4000 pixels are
     * not found.
     */
    public static RecyclerView list(AppHost host, String idName) {
        RecyclerView rv = (RecyclerView) host.find(idName);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The row of the list that shows the text, or null. */
    public static View row(AppHost host, String idName, String text) {
        RecyclerView rv = list(host, idName);
        // Only rows that are laid out are searched, not every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row showing the text (its item click), or a view in it by id name. */
    public static void tap(AppHost host, String listId, String text, String viewId) {
        View row = row(host, listId, text);
        // The id name is resolved in the app's package. If no row shows the text, this throws a
        // NullPointerException.
        View target = viewId == null ? row : row.findViewById(row.getResources().getIdentifier(viewId, "id", row.getContext().getPackageName()));
        target.performClick();
        // Every tap settles for 1.5 seconds afterwards.
        host.settle(1500);
    }

    /**
     * Walks the view tree for a TextView whose whole text equals the given text. Partial matches
     * do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
