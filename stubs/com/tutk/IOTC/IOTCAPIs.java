// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network is not rebuilt). A session check answers 0 for a session the stand-in camera has open,
// IOTC_ER_INVALID_SID for any other id.
package com.tutk.IOTC;

public class IOTCAPIs {
    public static final int IOTC_ER_INVALID_SID = -14;

    public static int IOTC_Session_Check(int sessionId, St_SInfo info) {
        return Camera.SESSIONS.containsKey(sessionId) ? 0 : IOTC_ER_INVALID_SID;
    }
}
