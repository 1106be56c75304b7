/*
 * RxJava mapping function that turns each DeviceUUIDInfo into whatever
 * AddShareDeviceActivity.convertDeviceInfo returns, so the conversion rule lives in the activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;


import rx.functions.Func1;

final class ShareDeviceInfoFunc implements Func1 {
    private final AddShareDeviceActivity activity;

    private ShareDeviceInfoFunc(AddShareDeviceActivity addShareDeviceActivity) {
        this.activity = addShareDeviceActivity;
    }

    public static Func1 create(AddShareDeviceActivity addShareDeviceActivity) {
        return new ShareDeviceInfoFunc(addShareDeviceActivity);
    }

    @Override
    public Object call(Object info) {
        // The result is returned as Object, so the next step in the stream must expect
        // convertDeviceInfo's return type.
        return this.activity.convertDeviceInfo((DeviceUUIDInfo) info);
    }
}
