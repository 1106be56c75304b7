/*
 * Maps an add-virtual-device reply; Gson fills virtualDevId from the JSON key "id" through
 * @SerializedName, next to the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

public class AddVirtualDevResponse extends BaseResponse {

    @SerializedName("id")
    public String virtualDevId;

    @Override
    public String toString() {
        return "AddVirtualDevResponse{" +
                "virtualDevId='" + virtualDevId + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
