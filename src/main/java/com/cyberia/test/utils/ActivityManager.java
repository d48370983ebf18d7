/*
 * Keeps a static list of live activities so that exit() can finish all of them at once.
 */
package com.cyberia.test.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面(BaseActivity 登记)，exit() 时全部关闭。
 */
public class ActivityManager {

    public static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void exit() {
        // Iterates over a copy, so a remove() on the shared list during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
