/*
 * Two-argument Rx callback that binds a ShareItem into a row through the fragment's bindShareItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ShareSendItemAction implements Action2 {

    private final ShareSendFragment fragment;

    private ShareSendItemAction(ShareSendFragment shareSendFragment) {
        this.fragment = shareSendFragment;
    }

    public static Action2 create(ShareSendFragment shareSendFragment) {
        return new ShareSendItemAction(shareSendFragment);
    }

    @Override
    public void call(Object holder, Object item) {
        // Unlike ShareSendDeviceAction, the second value here is a ShareItem, not a
        // ShareDeviceInfo; passing the other type throws ClassCastException.
        fragment.bindShareItem((ViewHolder) holder, (DeviceMyShareResponse.ShareItem) item);
    }

}
