// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). Told of a click on a monitor view.
package com.tutk.IOTC;

public interface MonitorClickListener {
    void OnClick();
}
