// Stand-in for the ESPTouch Wi-Fi provisioning library (esptouch; not served by any registry in
// this form; the ESP module that would pick up the broadcast is not rebuilt). With no module to answer, executeForResults
// returns no result and the listener hears none.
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
        return new ArrayList<>();
    }

    public void interrupt() {
        interrupted = true;
    }
}
