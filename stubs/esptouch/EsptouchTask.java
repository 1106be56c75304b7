// Stand-in for the ESPTouch Wi-Fi provisioning library (esptouch; not served by any registry in
// this form). No radio is rebuilt: executeForResults hands the network and password to the modules
// in pairing mode (EsptouchDevice); each that joins answers, told to the listener as it comes and
// returned (at most expectCount); with none it returns no result.
package esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EsptouchTask {

    public interface Listener {
        void onEsptouchResultAdded(EsptouchResult result);
    }

    private final String ssid;
    private final String bssid;
    private final String password;
    private volatile boolean interrupted;
    private Listener listener;

    public EsptouchTask(String ssid, String bssid, String password, boolean hidden, Context context) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<EsptouchResult> executeForResults(int expectCount) {
        List<EsptouchResult> results = new ArrayList<>();
        for (EsptouchDevice device : EsptouchDevice.listening) {
            if (interrupted || results.size() >= expectCount) break;
            EsptouchResult result = device.hear(ssid, password);
            if (result == null) continue;
            results.add(result);
            if (listener != null) listener.onEsptouchResultAdded(result);
        }
        return results;
    }

    public void interrupt() {
        interrupted = true;
    }
}
