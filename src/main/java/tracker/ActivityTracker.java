package tracker;

import android.app.Activity;

/**
 * Screens register here in onCreate. The stack of open screens itself is kept by AppApplication's
 * activity lifecycle callbacks (finishAllActivities, topActivity), so nothing more is kept here.
 */
public final class ActivityTracker {
    private ActivityTracker() {}

    public static void add(Activity activity) {
    }

    public static void track(Activity activity) {
        add(activity);
    }

    public static void register(Activity activity) {
        add(activity);
    }

    public static void addActivity(Activity activity) {
        add(activity);
    }

    public static void setTop(Activity activity) {
        add(activity);
    }
}
