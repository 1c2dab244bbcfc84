package com.dream.life.library.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the running activities (BaseActivity adds itself on create and removes itself on
 * destroy) and holder of the Application (set by the Application's onCreate through init).
 */
public class AppManagerUtil {

    private static final AppManagerUtil INSTANCE = new AppManagerUtil();

    private final Stack<Activity> activities = new Stack<>();
    private Application application;

    private AppManagerUtil() {
    }

    public static AppManagerUtil getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity that is not finishing, or null.
     */
    public Activity getPopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (!activities.get(i).isFinishing()) {
                    return activities.get(i);
                }
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes every tracked activity except the instances of keep.
     */
    public void finishAllActivityExceptMainActivity(Class<?> keep) {
        for (Activity activity : snapshot()) {
            if (!keep.isInstance(activity)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    private List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }
}
