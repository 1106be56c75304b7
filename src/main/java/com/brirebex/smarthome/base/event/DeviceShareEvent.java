/*
 * Bundles a share name with one device's share-list bean.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

/**
 * 设备分享事件。
 */
public class DeviceShareEvent {

    public String shareName;

    public DeviceShareRequest.InShareListBean shareBean;

    public String deviceId;

    public DeviceShareEvent(String shareName, DeviceShareRequest.InShareListBean shareBean) {
        this.shareName = shareName;
        this.shareBean = shareBean;
        // Copies deviceid at construction, so shareBean must not be null, and later edits to the
        // bean's deviceid are not reflected here.
        this.deviceId = this.shareBean.deviceid;
    }
}
