package com.eltavel.yxhz.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens, in the order they were created; common.base.BaseActivity adds and removes
 * itself.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getActivityManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // Removed before finish so the stack never holds a screen that is finishing.
        activity.finish();
    }

    /**
     * Finishes every open screen, which ends the app.
     */
    public void AppExit() {
        while (!activities.isEmpty()) {
            // pop takes the newest screen first, and the screen is already gone when its own
            // removeActivity runs.
            activities.pop().finish();
        }
    }
}
