/*
 * Rx success callback that reports a software version issue response to
 * IrcDevListActivity.onSoftversionIssued, tagged with the device id captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;

import rx.functions.Action1;

final class SoftversionIssueAction implements Action1 {
    private final IrcDevListActivity activity;
    /**
     * Fixed per instance, so each response is matched to its own device even when several requests
     * are in flight.
     */
    private final long deviceId;

    private SoftversionIssueAction(IrcDevListActivity activity, long deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public static Action1 create(IrcDevListActivity activity, long deviceId) {
        return new SoftversionIssueAction(activity, deviceId);
    }

    @Override
    public void call(Object o) {
        activity.onSoftversionIssued(deviceId, (DeviceSoftversionIssueResponse) o);
    }
}
