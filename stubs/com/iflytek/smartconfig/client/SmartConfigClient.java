// Stand-in for the iFlytek smart-config client (com.iflytek.smartconfig; no registry serves it):
// it broadcasts the Wi-Fi name and password for a device in pairing mode to pick up. No radio is
// rebuilt: send hands them to the device stand-ins in pairing mode (SmartConfigDevice); with none
// the app's wait for the device's reply times out.
package com.iflytek.smartconfig.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartConfigClient {
    private static int packetInterval;

    /** Devices in pairing mode within reach of the broadcast. */
    static final List<SmartConfigDevice> listening = new CopyOnWriteArrayList<>();

    public static void setPacketInterval(int millis) {
        packetInterval = millis;
    }

    public static void send(String ssid, String password, int type) {
        for (SmartConfigDevice device : listening) {
            device.hear(ssid, password);
        }
    }
}
