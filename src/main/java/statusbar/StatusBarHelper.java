/*
 * Every public method forwards to setup, and setup makes one call to
 * QMUIStatusBarHelper.translucent for the given activity. The other names are aliases with exactly
 * the same effect, so a caller may use whichever name it likes.
 */
package statusbar;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 沉浸式状态栏: every form lets the activity draw under a translucent status bar.
 */
public final class StatusBarHelper {

    /**
     * Only the static methods are meant to be used, so the class cannot be instantiated.
     */
    private StatusBarHelper() {}

    /**
     * Every other method in this class calls this one.
     */
    public static void setup(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    /**
     * This and each method below differ from setup in name only.
     */
    public static void init(Activity activity) {
        setup(activity);
    }

    public static void apply(Activity activity) {
        setup(activity);
    }

    public static void setStatusBar(Activity activity) {
        setup(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setup(activity);
    }

    public static void setTransparent(Activity activity) {
        setup(activity);
    }

    public static void initStatusBar(Activity activity) {
        setup(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setup(activity);
    }

    public static void applyImmersive(Activity activity) {
        setup(activity);
    }

    public static void setTranslucent(Activity activity) {
        setup(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setup(activity);
    }

    public static void applyTo(Activity activity) {
        setup(activity);
    }

    public static void applyStyle(Activity activity) {
        setup(activity);
    }

    public static void setupImmersive(Activity activity) {
        setup(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setup(activity);
    }

    public static void makeTransparent(Activity activity) {
        setup(activity);
    }

    public static void fullScreenImmersive(Activity activity) {
        setup(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setup(activity);
    }
}
