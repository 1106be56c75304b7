/*
 * Shared error callback for the command sent on each onResume; it keeps no state and only logs the
 * Throwable under the fragment's tag.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import rx.functions.Action1;

final class TimeRefreshErrorAction implements Action1 {
    private static final TimeRefreshErrorAction INSTANCE =
            new TimeRefreshErrorAction();

    private TimeRefreshErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Log.e(AbstractDeviceTimerFragment.TAG, "deviceTimeRefresh", (Throwable) arg);
    }
}
