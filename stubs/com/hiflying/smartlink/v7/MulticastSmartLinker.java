// Stand-in for the HF (hiflying) smart-link Wi-Fi provisioning SDK (com.hiflying.smartlink; no
// registry serves it). The multicast linker: no radio is rebuilt; a start hands the network and
// password to the modules in pairing mode (SmartLinkDevice), told on a thread of its own: each that
// joins is reported by onLinked, then onCompleted; with none, the start ends in onTimeOut. Linking
// stops either way.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

public class MulticastSmartLinker implements ISmartLinker {
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private volatile OnSmartLinkListener listener;
    private volatile boolean linking;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String password, String... ssid) throws Exception {
        linking = true;
        String network = ssid.length > 0 ? ssid[0] : null;
        new Thread(() -> {
            boolean linked = false;
            for (SmartLinkDevice device : SmartLinkDevice.listening) {
                SmartLinkedModule module = linking ? device.hear(network, password) : null;
                OnSmartLinkListener l = listener;
                if (module != null && l != null) {
                    linked = true;
                    l.onLinked(module);
                }
            }
            if (!linking) return;
            linking = false;
            OnSmartLinkListener l = listener;
            if (l != null && linked) l.onCompleted();
            else if (l != null) l.onTimeOut();
        }, "smartlink").start();
    }

    @Override
    public void stop() {
        linking = false;
    }

    @Override
    public boolean isSmartLinking() {
        return linking;
    }
}
