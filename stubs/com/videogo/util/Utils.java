// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Small helpers: 14-digit times, day strings, dp,
// toasts and the play view's size.
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** "yyyyMMddHHmmss" (or "yyyy-MM-dd HH:mm:ss") to a Calendar; null if it does not parse. */
    public static Calendar convert14Calender(String time) {
        if (time == null) return null;
        String digits = time.replaceAll("[^0-9]", "");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(digits));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The play view's size: in portrait the default size (the height following the ratio when one
     * is given), otherwise the largest size of that width/height ratio within the screen.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int defaultWidth,
                                                            int defaultHeight, int screenWidth, int screenHeight) {
        int width = defaultWidth;
        int height = defaultHeight;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (ratio > 0) height = (int) (defaultWidth / ratio);
        } else if (ratio > 0) {
            width = screenWidth;
            height = (int) (screenWidth / ratio);
            if (height > screenHeight) {
                height = screenHeight;
                width = (int) (screenHeight * ratio);
            }
        } else {
            width = screenWidth;
            height = screenHeight;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
}
