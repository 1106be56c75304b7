/*
 * Carries a list of Android Wi-Fi scan results; the constructor and setter keep the caller's list
 * reference rather than copying it.
 */
package com.brirebex.smarthome.base.event;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Wifi列表
 */

public class VoiceWifiListEvent {

    List<ScanResult> scanResultLists;

    public VoiceWifiListEvent(List<ScanResult> scanResultLists) {
        this.scanResultLists =scanResultLists;
    }

    public List<ScanResult> getScanResultLists() {
        return scanResultLists;
    }

    public void setScanResultLists(List<ScanResult> scanResultLists) {
        this.scanResultLists = scanResultLists;
    }
}
