// Stand-in for the ESPTouch Wi-Fi provisioning library (esptouch; not served by any registry in
// this form; the modules in pairing mode that pick up the broadcast: EsptouchDevice). One module's answer: whether it joined, its BSSID
// and its address.
package esptouch;

import java.net.InetAddress;

public class EsptouchResult {
    private final boolean success;
    private final String bssid;
    private final InetAddress inetAddress;

    public EsptouchResult(boolean success, String bssid, InetAddress inetAddress) {
        this.success = success;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getBssid() {
        return bssid;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    @Override
    public String toString() {
        return "EsptouchResult{success=" + success + ", bssid=" + bssid + ", address=" + inetAddress + "}";
    }
}
