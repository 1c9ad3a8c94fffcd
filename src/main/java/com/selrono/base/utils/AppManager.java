package com.selrono.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, most recent last; a destroyed activity is let go.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
