// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). What probing a serial number tells of a camera.
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfo {
    private String subSerial;
    private BaseException baseException;

    public EZProbeDeviceInfo(String subSerial, BaseException baseException) {
        this.subSerial = subSerial;
        this.baseException = baseException;
    }

    public BaseException getBaseException() {
        return baseException;
    }

    public String getSubSerial() {
        return subSerial;
    }
}
