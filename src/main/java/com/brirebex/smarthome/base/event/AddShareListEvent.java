/*
 * Event payload that hands over a map of share entries keyed by string; the constructor stores the
 * map reference as given rather than copying it.
 */
package com.brirebex.smarthome.base.event;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

/**
 * 增加分享用户列表
 */

public class AddShareListEvent {
    public ArrayMap<String, DeviceShareRequest.InShareListBean> inShareListmap;

    public AddShareListEvent(ArrayMap<String, DeviceShareRequest.InShareListBean> inShareListmap) {
        this.inShareListmap = inShareListmap;
    }
}
