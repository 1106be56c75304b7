/*
 * Response whose resultlist holds the returned virtual devices, alongside the inherited code and
 * msg.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import java.util.List;

public class GetVirtualDevListResponse extends BaseResponse {

    public List<VirtualDeviceInfo> resultlist;
}
