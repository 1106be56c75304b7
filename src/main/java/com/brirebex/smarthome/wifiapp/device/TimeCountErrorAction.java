/*
 * Shared error callback for the timer count query; it keeps no state and only logs the Throwable
 * under the fragment's tag.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import rx.functions.Action1;

final class TimeCountErrorAction implements Action1 {
    private static final TimeCountErrorAction INSTANCE =
            new TimeCountErrorAction();

    private TimeCountErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Log.e(AbstractDeviceTimerFragment.TAG, "deviceTimeCount", (Throwable) arg);
    }
}
