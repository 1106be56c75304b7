// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). A session's details, filled by IOTC_Session_Check.
package com.tutk.IOTC;

public class St_SInfo {
}
