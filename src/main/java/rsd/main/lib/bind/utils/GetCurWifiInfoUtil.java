package rsd.main.lib.bind.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

import rsd.main.lib.bind.entity.CurWifiInfo;

/**
 * Reads the Wi-Fi network the phone is on: its SSID (without the quotes Android adds), its scan
 * entry and its band. Android only reports the SSID while the location service is on.
 */
public class GetCurWifiInfoUtil {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The current SSID, or null when the phone is on no Wi-Fi network or Android hides its name.
     */
    public static String getCurWifiSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || wm.getConnectionInfo() == null) {
            return null;
        }
        return trimSSID(wm.getConnectionInfo().getSSID());
    }

    /**
     * The current network, or null when the phone is on no Wi-Fi network or Android hides its name.
     */
    public static CurWifiInfo getCurWifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        String ssid = trimSSID(wifiInfo.getSSID());
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        ScanResult scanResult = getScanResult(context, ssid, wifiInfo.getBSSID());
        int frequency = wifiInfo.getFrequency();
        if (frequency <= 0) {
            frequency = scanResult != null ? scanResult.frequency : -1;
        }
        return new CurWifiInfo(ssid, wifiInfo, scanResult, frequency);
    }

    /**
     * The scan entry of the network with this BSSID, else the first one with this SSID, else null.
     */
    public static ScanResult getScanResult(Context context, String ssid, String bssid) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wm == null ? null : wm.getScanResults();
        if (results == null) {
            return null;
        }
        ScanResult bySsid = null;
        for (ScanResult result : results) {
            if (!TextUtils.isEmpty(bssid) && bssid.equalsIgnoreCase(result.BSSID)) {
                return result;
            }
            if (bySsid == null && ssid != null && ssid.equals(result.SSID)) {
                bySsid = result;
            }
        }
        return bySsid;
    }

    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public static boolean is24GhZ(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    private static String trimSSID(String ssid) {
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
