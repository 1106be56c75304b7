/*
 * Forwards each value emitted by an RxJava stream to the smartlink activity's onLinkResult after
 * casting it to com.b.a.a.d_2.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class LinkResultAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private LinkResultAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new LinkResultAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // A value of any other type makes this cast throw ClassCastException.
        activity.onLinkResult((com.b.a.a.d_2) object);
    }
}
