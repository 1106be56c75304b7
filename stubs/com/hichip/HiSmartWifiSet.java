// Stand-in for the HiChip camera smart Wi-Fi setup (com.hichip; no registry serves it): no radio is
// rebuilt; a start hands the network (SSID and password) to the cameras in pairing mode
// (HiSmartWifiCamera), and keeps that network and whether it runs (stop ends it).
package com.hichip;

public class HiSmartWifiSet {
    public static volatile boolean running;
    public static volatile String ssid;
    public static volatile String password;

    public static int HiStartSmartConnection(String ssid, String password, byte authMode) {
        HiSmartWifiSet.ssid = ssid;
        HiSmartWifiSet.password = password;
        running = true;
        for (HiSmartWifiCamera camera : HiSmartWifiCamera.listening) {
            camera.hear(ssid, password);
        }
        return 0;
    }

    public static int HiStopSmartConnection() {
        running = false;
        return 0;
    }
}
