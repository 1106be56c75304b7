/*
 * Converts dp to pixels through DensityUtils. Reads the screen width and height from the context's
 * display metrics.
 */
package util;

import android.content.Context;

import app.util.DensityUtils;

/**
 * Sizes of the screen in pixels, and dp converted to pixels.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Same as dp2px.
     */
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Gives the pixel width the context's resources report.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
