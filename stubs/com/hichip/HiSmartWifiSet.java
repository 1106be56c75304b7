// Stand-in for the HiChip camera smart Wi-Fi setup (com.hichip; no registry serves it; the camera
// that would pick up the broadcast is not rebuilt): start and stop record whether it runs.
package com.hichip;

public class HiSmartWifiSet {
    private static volatile boolean running;

    public static int HiStartSmartConnection(String ssid, String password, byte authMode) {
        running = true;
        return 0;
    }

    public static int HiStopSmartConnection() {
        running = false;
        return 0;
    }
}
