/*
 * Bundles three lists for a device-name sync: keys to add, keys to update and devices to update.
 * The constructor keeps the caller's list references, so later changes to those lists show in this
 * request.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.sync.SyncDeviceNameItemBean;

import java.util.List;

public class SyncDeviceNameSelectRequest {

    public List<SyncDeviceNameItemBean> keylistadd;
    public List<SyncDeviceNameItemBean> keylistupdate;
    public List<SyncDeviceNameItemBean> devicelistupdate;

    public SyncDeviceNameSelectRequest(List<SyncDeviceNameItemBean> keylistadd, List<SyncDeviceNameItemBean> keylistupdate, List<SyncDeviceNameItemBean> devicelistupdate) {
        this.keylistadd = keylistadd;
        this.keylistupdate = keylistupdate;
        this.devicelistupdate = devicelistupdate;
    }
}
