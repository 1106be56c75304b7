/*
 * Action1 bound to one IrcDevListActivity that casts each emitted value to DeviceAdminResponse and
 * calls that activity's onDeviceAdminResponse with it. The activity is held in a plain field, so
 * it stays reachable for as long as something holds this action.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;


import rx.functions.Action1;

final class ListAdminAction implements Action1 {
    private final IrcDevListActivity activity;

    private ListAdminAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevListActivity activity) {
        return new ListAdminAction(activity);
    }

    @Override
    public void call(Object deviceAdminResponse) {
        activity.onDeviceAdminResponse((DeviceAdminResponse)deviceAdminResponse);
    }
}
