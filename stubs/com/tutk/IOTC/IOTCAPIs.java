// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). No P2P session ever exists here, so a session check
// answers IOTC_ER_NO_SESSION.
package com.tutk.IOTC;

public class IOTCAPIs {
    public static final int IOTC_ER_NO_SESSION = -1;

    public static int IOTC_Session_Check(int sessionId, St_SInfo info) {
        return IOTC_ER_NO_SESSION;
    }
}
