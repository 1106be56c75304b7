/*
 * An Observable.OnSubscribe that defers linking to the smartlink activity. Each subscription calls
 * linkDevice with the ssid, bssid and password captured at creation, plus the new Subscriber.
 * Because of this, no linking starts until something subscribes.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.Observable;
import rx.Subscriber;

final class LinkDeviceSubscribe implements Observable.OnSubscribe {
    private final BindDeviceWifiSmartlinkActivity activity;
    private final String bssid;
    private final String password;
    private final String ssid;
    /**
     * The parameter order is ssid, bssid, password, which differs from the field order; swapping
     * ssid and bssid would still compile because both are Strings.
     */
    private LinkDeviceSubscribe(BindDeviceWifiSmartlinkActivity activity, String ssid, String bssid,
            String password) {
        this.activity = activity;
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
    }
    
    public static Observable.OnSubscribe create(BindDeviceWifiSmartlinkActivity activity,
            String ssid, String bssid, String password) {
        return new LinkDeviceSubscribe(activity, ssid, bssid, password);
    }
    
    @Override
    public void call(Object object) {
        activity.linkDevice(ssid, bssid, password, (Subscriber) object);
    }
}
