/*
 * Hands each FactoryInfo emitted by an RxJava stream to the smartlink activity's onBindRequest,
 * using the single activity reference fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.device.smartconfig.FactoryInfo;

import rx.functions.Action1;

final class BindRequestAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private BindRequestAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new BindRequestAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // Casts the untyped emission to FactoryInfo, so any other type throws ClassCastException.
        activity.onBindRequest((FactoryInfo) object);
    }
}
