/*
 * Reads screen and system bar sizes in pixels through AppContext's theme, resources and display
 * metrics. Each bar lookup falls back to 0 when the value can't be resolved, so callers get 0
 * rather than an exception. Orientation is decided only by comparing the current display height
 * with its width.
 */
package app.doorlock;

import android.content.res.Resources;
import android.util.TypedValue;

import com.brirebex.smarthome.base.AppContext;

public class DimensionUtils {

    /**
     * ActionBar height.
     */
    public static int getActionBarSize() {
        // TypedValue receives the resolved attribute; resolveRefs is true, so theme references are
        // followed until a concrete dimension sits in typedValue.data.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = AppContext.getTheme2();
        int result = 0;
        // If the theme does not define the attribute, resolveAttribute returns false and the
        // method returns 0.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // complexToDimensionPixelSize decodes the packed dimension unit against the display
            // metrics and rounds it to a whole pixel count.
            result = TypedValue.complexToDimensionPixelSize(typedValue.data, AppContext.getDisplayMetrics2());
        }
        return result;
    }

    public static int getNavigationBarHeight() {
        int result = 0;
        Resources resources = AppContext.getResources2();
        // getIdentifier returns 0 when the platform "android" package has no dimen of this name,
        // and the check below then leaves the result at 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        Resources resources = AppContext.getResources2();
        // Same lookup pattern as the navigation bar height, with a different platform dimen name.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenHeight() {
        return AppContext.getResources2().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return AppContext.getResources2().getDisplayMetrics().widthPixels;
    }

    public static boolean isPortrait() {
        // A square display, where height equals width, counts as portrait. For the same metrics,
        // exactly one of isPortrait and isLandscape is true.
        return getScreenHeight() >= getScreenWidth();
    }

    public static boolean isLandscape() {
        return getScreenHeight() < getScreenWidth();
    }

}
