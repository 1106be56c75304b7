// Stand-in for a Wi-Fi module (HF) in smart-link pairing mode, not the product's firmware: it hears
// the Wi-Fi name and password MulticastSmartLinker sends; when they are those of the network it can
// see, it joins it and is reported to the linker as a linked module (its IP and MAC). On the network
// it answers the app's UDP search and bind (cloud.LanWifiDevice) on 127.0.0.1 at port 38899, the
// port the app's bind after a smart-link addresses.
package com.hiflying.smartlink.v7;

import com.hiflying.smartlink.SmartLinkedModule;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cloud.LanWifiDevice;

public class SmartLinkDevice implements AutoCloseable {

    /** Modules in pairing mode within reach of the linker's broadcast. */
    static final List<SmartLinkDevice> listening = new CopyOnWriteArrayList<>();

    private final String uuid;
    private final String mac;
    private final String networkSsid;
    private final String networkPsk;
    private volatile LanWifiDevice joined;

    /** A module with this uuid and mac (no colons), in pairing mode, in reach of networkSsid / networkPsk. */
    public SmartLinkDevice(String uuid, String mac, String networkSsid, String networkPsk) {
        this.uuid = uuid;
        this.mac = mac;
        this.networkSsid = networkSsid;
        this.networkPsk = networkPsk;
        listening.add(this);
    }

    /** The module as it reports itself once it joined the network sent, or null (not joined). */
    synchronized SmartLinkedModule hear(String ssid, String password) {
        if (joined != null || !networkSsid.equals(ssid) || !networkPsk.equals(password)) return null;
        try {
            joined = new LanWifiDevice(uuid, mac, 38899);
        } catch (IOException e) {
            System.err.println("smart-link device: " + e);
            return null;
        }
        return new SmartLinkedModule("127.0.0.1", mac);
    }

    @Override
    public void close() {
        listening.remove(this);
        if (joined != null) joined.close();
    }
}
