// Stand-in for a HiChip camera in smart-Wi-Fi pairing mode, not the product's firmware: it hears the
// Wi-Fi name and password HiSmartWifiSet sends; when they are those of the network it can see, it
// joins it. The HiChip calls the app makes have no found-device callback (its screen ends on its own
// progress timer), so the camera keeps only whether it joined.
package com.hichip;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiSmartWifiCamera implements AutoCloseable {

    /** Cameras in pairing mode within reach of the smart-Wi-Fi broadcast. */
    static final List<HiSmartWifiCamera> listening = new CopyOnWriteArrayList<>();

    private final String uid;
    private final String networkSsid;
    private final String networkPsk;
    private volatile boolean joined;

    /** A camera with this UID, in pairing mode, in reach of networkSsid / networkPsk. */
    public HiSmartWifiCamera(String uid, String networkSsid, String networkPsk) {
        this.uid = uid;
        this.networkSsid = networkSsid;
        this.networkPsk = networkPsk;
        listening.add(this);
    }

    void hear(String ssid, String password) {
        if (networkSsid.equals(ssid) && networkPsk.equals(password)) joined = true;
    }

    /** Whether it joined the network sent. */
    public boolean joined() {
        return joined;
    }

    @Override
    public String toString() {
        return "HiSmartWifiCamera{uid=" + uid + ", joined=" + joined + "}";
    }

    @Override
    public void close() {
        listening.remove(this);
    }
}
