/*
 * Maps a reply that hands out a uuid string, and prints it along with the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceAssignUuidResponse extends BaseResponse {

    /**
     * uuid: “”
     */
    public String uuid;

    @Override
    public String toString() {
        return "DeviceAssignUuidResponse{" +
                "uuid='" + uuid + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
