// Stand-in for the HF (hiflying) smart-link Wi-Fi provisioning SDK (com.hiflying.smartlink; no
// registry serves it; the modules in pairing mode that pick up the broadcast: v7/SmartLinkDevice).
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();

    boolean isSmartLinking();
}
