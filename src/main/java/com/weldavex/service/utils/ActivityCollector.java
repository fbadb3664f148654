/*
 * A single shared list of live screens, appended in onCreate and pruned in onDestroy by
 * MyBaseActivity. Each navigation call and finishActivity act on the last entry. Every such call
 * requires at least one registered screen.
 */
package com.weldavex.service.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens in the order they were created; navigation starts from the newest.
 */
public class ActivityCollector {
    private static final ActivityCollector activityCollector = new ActivityCollector();
    /**
     * Ordered by registration time; the same activity added twice appears twice.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getActivityCollector() {
        return activityCollector;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    private Activity current() {
        // Throws IndexOutOfBoundsException when no screen is registered.
        return activities.get(activities.size() - 1);
    }

    public void toOtherActivity(Class<?> cls) {
        current().startActivity(new Intent(current(), cls));
    }

    public void toOtherActivity(Class<?> cls, int requestCode) {
        current().startActivityForResult(new Intent(current(), cls), requestCode);
    }

    public void toOtherActivity(Class<?> cls, Bundle bundle) {
        current().startActivity(new Intent(current(), cls).putExtras(bundle));
    }

    /**
     * Closes the newest screen.
     */
    public void finishActivity() {
        // Removes the entry and then finishes it. The later removeActivity from onDestroy finds
        // nothing left to remove.
        activities.remove(activities.size() - 1).finish();
    }
}
