/*
 * Both entry points go through connect, which differs only in whether a found network is bound to
 * the process. From Android 10 on, it asks ConnectivityManager for a matching Wi-Fi network and
 * learns the outcome through a NetworkCallback kept in a static field. Earlier versions add and
 * enable a WifiConfiguration and report at once. On the newer path, each new request first
 * unregisters the previous callback.
 */
package rsd.main.lib.bind.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Joins a Wi-Fi network by SSID and password, the security taken from the scan's capabilities
 * ("WPA", "WEP" or open). connectTargetWifiFirst joins a device's own hotspot, which has no
 * internet, and binds the app's traffic to it; connectTargetWifi goes back to a normal network and
 * lifts that binding. The callback is told on the main thread whether the phone got on it.
 */
public class WifiUtil {

    public interface Callback {
        void onResult(boolean isSuccess);
    }

    /**
     * Given to requestNetwork, which calls onUnavailable when no match appears within 30 seconds;
     * the older path has no timeout.
     */
    private static final long TIMEOUT_MS = 30000;

    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    public static void connectTargetWifiFirst(Activity activity, String ssid, String pwd, String capabilities, Callback callback) {
        connect(activity, ssid, pwd, capabilities, true, callback);
    }

    public static void connectTargetWifi(Activity activity, String ssid, String pwd, String capabilities, Callback callback) {
        connect(activity, ssid, pwd, capabilities, false, callback);
    }

    private static void connect(Activity activity, String ssid, String pwd, String capabilities, boolean bind, Callback callback) {
        Context context = activity.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every result is posted to the main thread, even one decided on the calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(ssid)) {
            handler.post(() -> callback.onResult(false));
            return;
        }
        // Lifts any process binding a first connect set, so later traffic is no longer held to the
        // hotspot.
        if (!bind && cm != null) {
            cm.bindProcessToNetwork(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            // Only WPA networks get a passphrase; for any other capabilities, WEP included, the
            // specifier describes an open network.
            if (!TextUtils.isEmpty(pwd) && capabilities != null && capabilities.contains("WPA")) {
                specifier.setWpa2Passphrase(pwd);
            }
            // The builder asks for internet by default; removing that capability lets a hotspot
            // without internet match.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            if (sNetworkCallback != null) {
                cm.unregisterNetworkCallback(sNetworkCallback);
            }
            sNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (bind) {
                        // Binding routes the app's sockets over this network; without it they
                        // would stay on the default one.
                        cm.bindProcessToNetwork(network);
                    }
                    handler.post(() -> callback.onResult(true));
                }

                @Override
                public void onUnavailable() {
                    handler.post(() -> callback.onResult(false));
                }
            };
            cm.requestNetwork(request, sNetworkCallback, (int) TIMEOUT_MS);
            return;
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration wants quoted strings, e.g. MyNet becomes "MyNet"; the keys below are
        // quoted the same way.
        config.SSID = "\"" + ssid + "\"";
        // The network is set up as open when there is no password or the capabilities name neither
        // WPA nor WEP. WPA is tested first, so a string naming both is taken as WPA.
        if (TextUtils.isEmpty(pwd) || capabilities == null || (!capabilities.contains("WPA") && !capabilities.contains("WEP"))) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (capabilities.contains("WPA")) {
            config.preSharedKey = "\"" + pwd + "\"";
        } else {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        }
        int netId = wm == null ? -1 : wm.addNetwork(config);
        // addNetwork gives -1 on failure. A true result here means only that the network was added
        // and enabled, not that the phone has joined it yet.
        boolean success = netId != -1 && wm.enableNetwork(netId, true);
        handler.post(() -> callback.onResult(success));
    }
}
