// Stand-in for the HF (hiflying) smart-link Wi-Fi provisioning SDK (com.hiflying.smartlink; no
// registry serves it; the modules in pairing mode that pick up the broadcast: v7/SmartLinkDevice).
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
