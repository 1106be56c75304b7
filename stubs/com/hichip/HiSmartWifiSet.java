// Stand-in for the HiChip camera smart Wi-Fi setup (com.hichip; no registry serves it; the camera
// that would pick up the broadcast is not rebuilt): start and stop record whether it runs, and a
// start the network (SSID and password) it would send.
package com.hichip;

public class HiSmartWifiSet {
    public static volatile boolean running;
    public static volatile String ssid;
    public static volatile String password;

    public static int HiStartSmartConnection(String ssid, String password, byte authMode) {
        HiSmartWifiSet.ssid = ssid;
        HiSmartWifiSet.password = password;
        running = true;
        return 0;
    }

    public static int HiStopSmartConnection() {
        running = false;
        return 0;
    }
}
