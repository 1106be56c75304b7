/*
 * Two-argument Rx callback that binds a DeviceUUIDInfo into a ViewHolder by delegating to the
 * fragment's bindDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class ShareReceiveDeviceAction implements Action2 {
    private final ShareReceiveFragment fragment;

    private ShareReceiveDeviceAction(ShareReceiveFragment shareReceiveFragment) {
        this.fragment = shareReceiveFragment;
    }

    public static Action2 create(ShareReceiveFragment shareReceiveFragment) {
        return new ShareReceiveDeviceAction(shareReceiveFragment);
    }

    @Override
    public void call(Object holder, Object info) {
        // The order matters: the first value must be the ViewHolder and the second the device
        // info, or the casts throw ClassCastException.
        this.fragment.bindDevice((ViewHolder) holder, (DeviceUUIDInfo) info);
    }
}
