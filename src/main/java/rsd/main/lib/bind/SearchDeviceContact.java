/*
 * Defines what the activity must supply to the binding screens: two device searches that return rx
 * Subscriptions and report results through callbacks, plus the serial and verify codes that
 * ConnectDeviceFragment prefixes.
 */
package rsd.main.lib.bind;

import rx.Subscription;

public class SearchDeviceContact {

    public interface Presenter {

        /**
         * The returned Subscription lets the caller unsubscribe to stop the search.
         */
        Subscription searchByEspTouch(String ssid, String bssid, String pwd, SearchEsptouchCallback callback);

        Subscription deviceUdpSearch(String deviceIp, String lockMac, String luaConf, DeviceUdpSearchCallback callback);

        String getYsSerialCode();

        String getYsVerifyCode();
    }

    /**
     * 查找到设备callback
     */
    public interface SearchEsptouchCallback {
        void onNext(String ip, String blurMac);
    }

    public interface DeviceUdpSearchCallback {
        void onNext(long devId, String deviceIp, String blurMac, String luaConf);
    }
}
