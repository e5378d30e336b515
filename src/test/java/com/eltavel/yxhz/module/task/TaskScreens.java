package com.eltavel.yxhz.module.task;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.login.RegisterUserNameActivity;
import com.eltavel.yxhz.module.main.MainActivity;

/** Steps the task tests share: the task tab from the start, rows found by their text. */
public final class TaskScreens {

    private TaskScreens() {
    }

    /** The main screen's task tab, its start-up popup closed. */
    public static void taskTab(AppHost host) {
        host.launch(MainActivity.class, new Intent());
        host.settle(1500);
        // The start-up popup covers the tabs, so it is closed before the tab tap.
        host.tap("ivClose");
        host.tap("tab2");
        host.settle(1000);
    }

    /** Signs up a new user (no phone, no points) through the app's user-name sign-up screen. */
    public static void registerNewUser(AppHost host) {
        host.launch(RegisterUserNameActivity.class, new Intent());
        // A time-based name makes each sign-up new, so it never meets an existing user.
        host.type("etUsername", "u" + System.nanoTime() % 100000000L);
        host.type("etPwd", "pass123");
        host.tap("btnRegister");
        host.settle(1500);
    }

    /**
     * Depth-first, exact text match; isShown also checks ancestors, so nothing under a hidden
     * group matches. Null when no view matches.
     */
    public static View findText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView child) that shows this text. */
    public static View row(AppHost host, String text) {
        View v = findText(host.root(), text);
        // Climbs to the child that sits directly in the RecyclerView, so clicks reach the row's
        // own listener. Null if the text is not shown.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tapRow(AppHost host, String text) {
        // A missing row throws NullPointerException here.
        row(host, text).performClick();
        // Settles so the screen the tap opens is current when this returns.
        host.settle(1500);
    }

    /** Taps the view with this id inside the row that shows text. */
    public static void tapInRow(AppHost host, String text, int id) {
        row(host, text).findViewById(id).performClick();
        host.settle(1500);
    }

    public static String text(AppHost host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }
}
