/*
 * Event payload for one share entry filed under a uuid.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

/**
 * 增加分享用户列表
 */
public class DevShareListBeanEvent {
    public String uuid;
    public DeviceShareRequest.InShareListBean inShareListBean;
    public String deviceId;

    public DevShareListBeanEvent(String uuid, DeviceShareRequest.InShareListBean inShareListBean) {
        this.uuid = uuid;
        this.inShareListBean = inShareListBean;
        // Copies deviceid out of the bean at once, so inShareListBean must not be null or this
        // throws NullPointerException.
        this.deviceId = inShareListBean.deviceid;
    }
}
