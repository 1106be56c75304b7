/*
 * Static helpers that format elapsed seconds as clock strings, darken a color, and post delayed
 * work through one shared Handler.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.graphics.Color;
import android.os.Handler;

public class TimeColorUtils {
    /**
     * Built with the no-argument constructor when the class loads, so it uses the Looper of the
     * thread that first initializes this class, and postDelayed runs work on that thread.
     */
    private static final Handler mainHandler = new Handler();

    /**
     * For example, 3725 gives 1 hour, 2 minutes and 5 seconds, which formats as "01:02:05".
     */
    public static String formatHms(int elapsedSeconds) {
        long hours = elapsedSeconds / 3600;
        long minutes = (elapsedSeconds / 60) % 60;
        long seconds = elapsedSeconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(pad2(hours)).append(":").append(pad2(minutes)).append(":").append(pad2(seconds));
        return sb.toString();
    }

    public static String formatTime(int elapsedSeconds) {
        // Under one hour, only minutes and seconds are shown, so 125 gives "02:05".
        if (elapsedSeconds / 3600 == 0) {
            long minutes = elapsedSeconds / 60;
            long seconds = elapsedSeconds % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(pad2(minutes)).append(":").append(pad2(seconds));
            return sb.toString();
        }

        return formatHms(elapsedSeconds);
    }

    /**
     * 把颜色的红、绿、蓝分量各降到 80%，透明度不变
     */
    public static int darken(int color) {
        int alpha = android.graphics.Color.alpha(color);
        int red = android.graphics.Color.red(color);
        int green = android.graphics.Color.green(color);
        int blue = android.graphics.Color.blue(color);
        float darkenVal = 0.8f;
        // For example, a red of 200 becomes 160. Truncation toward zero keeps each channel within
        // 0..255.
        red = Math.max((int) (red * darkenVal), 0);
        green = Math.max((int) (green * darkenVal), 0);
        blue = Math.max((int) (blue * darkenVal), 0);

        return android.graphics.Color.argb(alpha, red, green, blue);
    }


    private static String pad2(long v) {
        // Only 0 to 9 get a leading zero; larger or negative values print as they are, so 100
        // hours prints "100".
        if (0 <= v && v <= 9) {
            return "0" + v;
        } else {
            return "" + v;
        }
    }

    /**
     * 推迟一段时间后，执行特定命令
     *
     * @param delayInMillis 推迟的毫秒数
     * @param runnable      待执行的命令
     */
    public static void postDelayed(int delayInMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayInMillis);
    }

}
