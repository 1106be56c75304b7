/*
 * Shared result callback for the timer count query; it keeps no state and only logs the response's
 * string form under the fragment's tag.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;

import rx.functions.Action1;

final class TimeCountResponseAction implements Action1 {
    private static final TimeCountResponseAction INSTANCE =
            new TimeCountResponseAction();

    private TimeCountResponseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Log.e(AbstractDeviceTimerFragment.TAG, "deviceTimeCount: " + (DeviceTimeCountResponse) arg);
    }
}
