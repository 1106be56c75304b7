// Stand-in for the iFlytek smart-config client (com.iflytek.smartconfig; no registry serves it):
// it would broadcast the Wi-Fi name and password for a device in pairing mode to pick up. No
// device is rebuilt, so send transmits nothing and the app's wait for the device's reply times out.
package com.iflytek.smartconfig.client;

public class SmartConfigClient {
    private static int packetInterval;

    public static void setPacketInterval(int millis) {
        packetInterval = millis;
    }

    public static void send(String ssid, String password, int type) {
    }
}
