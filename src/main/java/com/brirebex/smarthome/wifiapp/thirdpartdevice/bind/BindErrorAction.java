package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

/**
 * Hands an emitted Throwable to onBindError; a non-Throwable item throws ClassCastException at the
 * cast.
 */
final class BindErrorAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private BindErrorAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new BindErrorAction(activity);
    }
    
    @Override
    public void call(Object object) {
        activity.onBindError((Throwable) object);
    }
}
