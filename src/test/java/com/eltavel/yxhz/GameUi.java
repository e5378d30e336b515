package com.eltavel.yxhz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Finds a shown view by its text and taps the row (the nearest parent that takes clicks). */
public final class GameUi {
    private GameUi() {
    }

    public static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = withText(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife's click guard is a static flag that a posted runnable sets back; a test that
     * ends before that runnable runs leaves every later ButterKnife click ignored in this JVM.
     */
    public static void clicksOn() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's own texts (under any dialog). */
    public static String screen(AppHost host) {
        return texts(host.current().getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under v, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static boolean tapText(AppHost host, String text) {
        View v = withText(host.root(), text);
        if (v == null) {
            v = withText(host.current().getWindow().getDecorView(), text);
        }
        if (v == null || !tap(v)) {
            return false;
        }
        host.settle(800);
        return true;
    }

    /**
     * Taps v as a finger does: the nearest of v and its parents with a click listener, else the
     * nearest clickable one or the list row that v stands in.
     */
    public static boolean tap(View v) {
        for (View p = v; p != null; p = parentOf(p)) {
            if (p.hasOnClickListeners()) {
                p.performClick();
                return true;
            }
        }
        for (View p = v; p != null; p = parentOf(p)) {
            if (p.isClickable()) {
                p.performClick();
                return true;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return true;
            }
        }
        return false;
    }

    private static View parentOf(View v) {
        return v.getParent() instanceof View ? (View) v.getParent() : null;
    }
}
