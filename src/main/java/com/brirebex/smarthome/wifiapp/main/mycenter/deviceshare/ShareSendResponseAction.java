/*
 * Rx success callback that hands each DeviceMyShareResponse to the fragment's onShareResponse.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;

import rx.functions.Action1;

final class ShareSendResponseAction implements Action1 {

    private final ShareSendFragment fragment;

    private ShareSendResponseAction(ShareSendFragment shareSendFragment) {
        this.fragment = shareSendFragment;
    }

    public static Action1 create(ShareSendFragment shareSendFragment) {
        return new ShareSendResponseAction(shareSendFragment);
    }

    @Override
    public void call(Object response) {
        // The emitted value must be a DeviceMyShareResponse or null; any other type throws
        // ClassCastException.
        fragment.onShareResponse((DeviceMyShareResponse) response);
    }

}
