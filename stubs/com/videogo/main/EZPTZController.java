// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). PTZ control of one camera channel; with no camera
// every command answers EZOpenSDK.NO_CLOUD.
package com.videogo.main;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

public class EZPTZController {
    private final String deviceSerial;
    private final int channelNo;

    public EZPTZController(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public int ptzControl(int command, String action, int speed, int preset) throws BaseException {
        return EZOpenSDK.NO_CLOUD;
    }
}
