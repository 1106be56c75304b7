/*
 * RxJava two-argument callback used to bind a list row. It casts its arguments to a ViewHolder and
 * a DeviceUUIDInfo and passes them to AddShareDeviceActivity.bindDeviceItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;


import rx.functions.Action2;

final class ShareDeviceInfoAction implements Action2 {
    private final AddShareDeviceActivity activity;

    private ShareDeviceInfoAction(AddShareDeviceActivity addShareDeviceActivity) {
        this.activity = addShareDeviceActivity;
    }

    public static Action2 create(AddShareDeviceActivity addShareDeviceActivity) {
        return new ShareDeviceInfoAction(addShareDeviceActivity);
    }

    @Override
    public void call(Object holder, Object info) {
        // Argument order matters: the holder comes first and the device second. Swapped arguments
        // fail the casts with ClassCastException.
        this.activity.bindDeviceItem((ViewHolder) holder, (DeviceUUIDInfo) info);
    }
}
