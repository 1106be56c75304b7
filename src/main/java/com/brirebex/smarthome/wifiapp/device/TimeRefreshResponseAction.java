/*
 * Shared result callback for the command sent on each onResume; it keeps no state and only logs
 * the response text under the fragment's tag.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class TimeRefreshResponseAction implements Action1 {
    private static final TimeRefreshResponseAction INSTANCE =
            new TimeRefreshResponseAction();

    private TimeRefreshResponseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Log.e(AbstractDeviceTimerFragment.TAG, "deviceTimeRefresh: " + (BaseResponse) arg);
    }
}
