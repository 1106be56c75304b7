/*
 * A base reply holding a list of Binding entries. toString prints that list, then code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.Binding;

import java.util.List;

public class UserBingResponse extends BaseResponse {


    public List<Binding> resultlist;

    @Override
    public String toString() {
        return "DeviceVersionGetsResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }


}
