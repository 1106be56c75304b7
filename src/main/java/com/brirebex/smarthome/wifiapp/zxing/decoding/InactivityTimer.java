/*
 * Arms a delayed finish of the activity on the main looper at construction and rearms it on each
 * onActivity until shutdown cancels it.
 */
package com.brirebex.smarthome.wifiapp.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan; each onActivity starts the wait again.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // One Runnable is kept so that removeCallbacks finds the same one that was posted.
        this.finisher = activity::finish;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
