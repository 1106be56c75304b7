/*
 * Describes the Wi-Fi network the phone is on: its SSID, connection info, an optional matching
 * scan result and the frequency. putIn and from pass it through a Bundle under fixed keys. The
 * band checks hand the frequency to GetCurWifiInfoUtil.
 */
package rsd.main.lib.bind.entity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;

public class CurWifiInfo {
    @NonNull
    public final String SSID;
    @NonNull
    public final WifiInfo wifiInfo;
    @Nullable
    public final ScanResult scanResult;
    /**
     * -1 means no valid frequency, which is what isVaildFrequency tests for.
     */
    public final int frequency;

    public CurWifiInfo(@NonNull String SSID,
                       @NonNull WifiInfo wifiInfo,
                       @Nullable ScanResult scanResult,
                       int frequency) {
        this.SSID = SSID;
        this.wifiInfo = wifiInfo;
        this.scanResult = scanResult;
        this.frequency = frequency;
    }

    /** Puts the parts in a fragment's arguments, from which {@link #from} rebuilds it. */
    public void putIn(Bundle args) {
        args.putString("orgSSID", SSID);
        args.putParcelable("orgWifiInfo", wifiInfo);
        // scanResult may be null; the Bundle stores the null, and from reads it back as null.
        args.putParcelable("orgScanResult", scanResult);
        args.putInt("orgFrequency", frequency);
    }

    public static CurWifiInfo from(Bundle args) {
        // Reads the keys putIn writes; if the frequency key is absent, getInt returns 0 rather
        // than -1.
        return new CurWifiInfo(args.getString("orgSSID"), args.getParcelable("orgWifiInfo"),
                args.getParcelable("orgScanResult"), args.getInt("orgFrequency"));
    }

    /**
     * 当前频率是5G
     */
    public boolean is5GHz() {
        return GetCurWifiInfoUtil.is5GHz(this.frequency);
    }

    /**
     * 根据指定频率判断是否是5G
     */
    public boolean is5GHz(int frequencyMhz) {
        // Ignores this object's frequency and checks only the value passed in.
        return GetCurWifiInfoUtil.is5GHz(frequencyMhz);
    }

    /**
     * 当前频率是2.4G
     */
    public boolean is24GhZ() {
        return GetCurWifiInfoUtil.is24GhZ(this.frequency);
    }

    /**
     * 当前频率有效
     */
    public boolean isVaildFrequency() {
        return this.frequency != -1;
    }
}
