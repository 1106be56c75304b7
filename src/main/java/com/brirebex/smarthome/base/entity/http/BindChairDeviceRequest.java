/*
 * Request body pairing a gymId with the sn of the chair device to bind.
 */
package com.brirebex.smarthome.base.entity.http;

public class BindChairDeviceRequest {
    public String gymId;
    public String sn;

    public BindChairDeviceRequest(String gymId, String sn) {
        this.gymId = gymId;
        this.sn = sn;
    }
}
