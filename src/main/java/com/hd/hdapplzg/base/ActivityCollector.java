/*
 * The list is static and holds strong references, so an entry stays until unregister is called
 * with that activity.
 */
package com.hd.hdapplzg.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities built on the base classes while they are alive: each registers in onCreate
 * and unregisters in onDestroy.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void register(Activity activity) {
        // The contains check keeps a repeated register from adding the same activity twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
