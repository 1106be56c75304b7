// Stand-in for the HF (hiflying) smart-link Wi-Fi provisioning SDK (com.hiflying.smartlink; no
// registry serves it; the Wi-Fi module that would pick up the broadcast is not rebuilt). The multicast linker: with no module to answer, a
// start ends in onTimeOut (told on a thread of its own), and linking stops.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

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
        new Thread(() -> {
            if (!linking) return;
            linking = false;
            OnSmartLinkListener l = listener;
            if (l != null) l.onTimeOut();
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
