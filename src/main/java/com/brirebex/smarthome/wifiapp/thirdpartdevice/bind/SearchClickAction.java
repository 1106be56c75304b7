/*
 * Turns each emission from a Void-typed stream into a call to the smartlink activity's
 * onSearchClick.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class SearchClickAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    private SearchClickAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new SearchClickAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // A Void reference can only hold null, so null passes; any non-Void object throws
        // ClassCastException here.
        activity.onSearchClick((Void) object);
    }
}
