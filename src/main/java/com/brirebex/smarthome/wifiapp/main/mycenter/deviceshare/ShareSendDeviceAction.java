/*
 * Two-argument Rx callback that binds a shared-device entry into a row by calling the fragment's
 * bindShareDevice with the holder and the ShareDeviceInfo.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ShareSendDeviceAction implements Action2 {

    private final ShareSendFragment fragment;

    private ShareSendDeviceAction(ShareSendFragment shareSendFragment) {
        this.fragment = shareSendFragment;
    }

    public static Action2 create(ShareSendFragment shareSendFragment) {
        return new ShareSendDeviceAction(shareSendFragment);
    }

    @Override
    public void call(Object holder, Object info) {
        // The first argument must be the ViewHolder and the second a ShareDeviceInfo; other types
        // throw ClassCastException.
        fragment.bindShareDevice((ViewHolder) holder, (DeviceMyShareResponse.ShareDeviceInfo) info);
    }

}
