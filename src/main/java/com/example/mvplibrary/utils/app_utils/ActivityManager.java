/*
 * Eagerly created singleton that keeps a list of activities in the order they were added. Callers
 * register and unregister them, and getActivityCount counts entries by exact class.
 */
package com.example.mvplibrary.utils.app_utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops only the first matching entry, so an activity added twice stays listed
        // once.
        activityStack.remove(activity);
    }

    /**
     * 栈中该类 Activity 的个数
     */
    public int getActivityCount(Class<?> cls) {
        int count = 0;
        for (Activity activity : activityStack) {
            // Comparing the runtime class with equals means subclasses of cls are not counted.
            if (activity.getClass().equals(cls)) {
                count++;
            }
        }
        return count;
    }
}
