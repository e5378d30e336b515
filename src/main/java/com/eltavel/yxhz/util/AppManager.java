package com.eltavel.yxhz.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of the old screens: ui/BaseActivity adds each one when it is created and
 * WebActivity takes itself out again.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Each activity stays referenced here until removeActivity is called with it.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * The constructor is private, so this lazily created instance is the only one.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
