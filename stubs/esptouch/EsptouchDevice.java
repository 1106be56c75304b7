// Stand-in for an ESP Wi-Fi module in Esptouch pairing mode, not the product's firmware: it hears
// the Wi-Fi name and password an EsptouchTask sends; when they are those of the network it can see,
// it joins it and answers the task with its BSSID (its MAC) and address. On the network it answers
// the app's UDP search and bind (cloud.LanWifiDevice) on 127.0.0.1 at port 38899, the port the
// app's bind after an Esptouch addresses.
package esptouch;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cloud.LanWifiDevice;

public class EsptouchDevice implements AutoCloseable {

    /** Modules in pairing mode within reach of the task's broadcast. */
    static final List<EsptouchDevice> listening = new CopyOnWriteArrayList<>();

    private final String uuid;
    private final String mac;
    private final String networkSsid;
    private final String networkPsk;
    private volatile LanWifiDevice joined;

    /** A module with this uuid and mac (no colons), in pairing mode, in reach of networkSsid / networkPsk. */
    public EsptouchDevice(String uuid, String mac, String networkSsid, String networkPsk) {
        this.uuid = uuid;
        this.mac = mac;
        this.networkSsid = networkSsid;
        this.networkPsk = networkPsk;
        listening.add(this);
    }

    /** The module's answer once it joined the network sent, or null (not joined). */
    synchronized EsptouchResult hear(String ssid, String password) {
        if (joined != null || !networkSsid.equals(ssid) || !networkPsk.equals(password)) return null;
        try {
            joined = new LanWifiDevice(uuid, mac, 38899);
        } catch (IOException e) {
            System.err.println("esptouch device: " + e);
            return null;
        }
        return new EsptouchResult(true, mac, InetAddress.getLoopbackAddress());
    }

    @Override
    public void close() {
        listening.remove(this);
        if (joined != null) joined.close();
    }
}
