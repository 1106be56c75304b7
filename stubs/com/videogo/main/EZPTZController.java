// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). PTZ control of one camera channel: the flip is sent to the
// camera through the Ezviz cloud (its refusal is thrown) and answers 100 when done; with no camera
// every other command answers EZOpenSDK.NO_CLOUD.
package com.videogo.main;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

public class EZPTZController {
    private final String deviceSerial;
    private final int channelNo;

    public EZPTZController(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public int ptzControl(int command, String action, int speed, int preset) throws BaseException {
        if (command == EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip.getCommand()) {
            EZOpenSDK.getInstance().call("/api/lapp/device/ptz/mirror", "deviceSerial=" + deviceSerial + "&channelNo=" + channelNo);
            return 100;
        }
        return EZOpenSDK.NO_CLOUD;
    }
}
