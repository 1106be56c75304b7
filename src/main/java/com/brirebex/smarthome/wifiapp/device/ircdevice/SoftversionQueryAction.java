/*
 * Rx success callback that delivers a software version query response to
 * IrcDevListActivity.onSoftversionQueried along with the device id it was created for.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;

import rx.functions.Action1;

final class SoftversionQueryAction implements Action1 {
    private final IrcDevListActivity activity;
    /**
     * Captured per request, since the response alone is passed to call; the emitted value must be
     * a DeviceSoftversionQueryResponse.
     */
    private final long deviceId;

    private SoftversionQueryAction(IrcDevListActivity activity, long deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public static Action1 create(IrcDevListActivity activity, long deviceId) {
        return new SoftversionQueryAction(activity, deviceId);
    }

    @Override
    public void call(Object o) {
        activity.onSoftversionQueried(deviceId, (DeviceSoftversionQueryResponse) o);
    }
}
