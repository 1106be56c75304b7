/*
 * Routes a Throwable from an RxJava stream to the smartlink activity's onTimeoutError.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class TimeoutErrorAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private TimeoutErrorAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new TimeoutErrorAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // BindErrorAction sends errors to onBindError instead, so the action attached to a stream
        // decides which handler reacts.
        activity.onTimeoutError((Throwable) object);
    }
}
