/*
 * Turns each emission from a Void-typed stream into a call to the smartlink activity's
 * onStartClick.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class StartClickAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private StartClickAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new StartClickAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // Only null passes this cast, so the handler gets no data beyond the event itself.
        activity.onStartClick((Void) object);
    }
}
