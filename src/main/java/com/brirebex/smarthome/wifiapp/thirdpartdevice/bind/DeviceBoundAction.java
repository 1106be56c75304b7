/*
 * Passes each WifiDeviceUdpBindResponse emitted by an RxJava stream to the smartlink activity's
 * onDeviceBound.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.device.smartconfig.WifiDeviceUdpBindResponse;

import rx.functions.Action1;

final class DeviceBoundAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private DeviceBoundAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new DeviceBoundAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // The raw Action1 takes Object, so an emission of another type throws ClassCastException
        // at this cast.
        activity.onDeviceBound((WifiDeviceUdpBindResponse) object);
    }
}
