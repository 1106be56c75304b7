/*
 * Holds a key data id, which Gson reads from the JSON key "result" rather than from the field
 * name.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

public class AddVirDevKeyDataResponse extends BaseResponse {

    @SerializedName(value = "result")
    public String keyDataId;
}
