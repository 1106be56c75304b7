/*
 * A plain holder for Wi-Fi state: whether it is connected, the ssid, and a list of ScanResult
 * entries. Each value is set and read through its own setter and getter with no checks.
 */
package com.brirebex.smarthome.entity;

import android.net.wifi.ScanResult;

import java.util.List;

public class WifiResultEntity {

    private boolean isWifiConnected;
    private String ssid;
    /**
     * Stays null until setmList is called; getmList returns the very list reference that was set.
     */
    private List<ScanResult> mList;

    public String getSsid() {
        return ssid;
    }

    public List<ScanResult> getmList() {
        return mList;
    }

    public boolean isWifiConnect() {
        return isWifiConnected;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiConnect(boolean wifiConnect) {
        isWifiConnected = wifiConnect;
    }

    public void setmList(List<ScanResult> mList) {
        this.mList = mList;
    }
}
