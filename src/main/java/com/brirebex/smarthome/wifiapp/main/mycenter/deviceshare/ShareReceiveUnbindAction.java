/*
 * Rx callback for an unbind reply: it keeps the type and device id from the request and passes
 * them, with the DeviceDisbindResponse, to the fragment's onDisbindResult.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class ShareReceiveUnbindAction implements Action1 {
    private final String deviceId;
    private final ShareReceiveFragment fragment;
    private final int type;

    private ShareReceiveUnbindAction(ShareReceiveFragment shareReceiveFragment, int type, String deviceId) {
        this.fragment = shareReceiveFragment;
        this.type = type;
        this.deviceId = deviceId;
    }

    /**
     * The values are captured here, so the result handler receives the type and id of this request
     * even when other requests are in flight.
     */
    public static Action1 create(ShareReceiveFragment shareReceiveFragment, int type, String deviceId) {
        return new ShareReceiveUnbindAction(shareReceiveFragment, type, deviceId);
    }

    @Override
    public void call(Object response) {
        this.fragment.onDisbindResult(this.type, this.deviceId, (DeviceDisbindResponse) response);
    }
}
