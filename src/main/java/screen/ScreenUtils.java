/*
 * Reads the screen width and density from the context's display metrics and converts dp to pixels.
 */
package screen;

import android.content.Context;

import app.util.DensityUtils;

/**
 * The screen's width and density.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Same value as getScreenWidth; it only forwards the call.
     */
    public static int widthPixels(Context context) {
        return getScreenWidth(context);
    }

    /**
     * The scale from dp to pixels, for example 2.0 when 1 dp is 2 pixels.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
