/*
 * Response listing a virtual device's key data; because of @SerializedName, Gson fills keyDataList
 * from the JSON field named resultlist.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;

import java.util.List;

public class GetVirDevKeyDataListResponse extends BaseResponse {

    @SerializedName("resultlist")
    public List<IrcDeviceKeyInfo> keyDataList;
}
