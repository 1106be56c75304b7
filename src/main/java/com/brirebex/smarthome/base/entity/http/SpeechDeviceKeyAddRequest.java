/*
 * Carries the fields for adding a key to a device: the device id, a key alias, the key's stream id
 * and its number. toString prints all four.
 */
package com.brirebex.smarthome.base.entity.http;

public class SpeechDeviceKeyAddRequest {

    public String deviceId;
    public String keyAlias;
    public String keyStreamid;
    public int keyNum;

    @Override
    public String toString() {
        return "SpeechDeviceKeyAddRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", keyAlias='" + keyAlias + '\'' +
                ", keyStreamid='" + keyStreamid + '\'' +
                ", keyNum=" + keyNum +
                '}';
    }
}
