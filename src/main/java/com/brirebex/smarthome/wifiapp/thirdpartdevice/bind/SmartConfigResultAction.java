/*
 * Delivers each SmartConfigUtil.SmartConfigResult emitted by an RxJava stream to the smartlink
 * activity's onSmartConfigResult.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.device.smartconfig.SmartConfigUtil;

import rx.functions.Action1;

final class SmartConfigResultAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private SmartConfigResultAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new SmartConfigResultAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // The untyped Action1 accepts any Object, but only a SmartConfigResult or null gets past
        // this cast.
        activity.onSmartConfigResult((SmartConfigUtil.SmartConfigResult) object);
    }
}
