/*
 * Event payload that pairs a device feed id with the updated AccItemInfo for that device, both set
 * once in the constructor.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.aircontrolcenter.AccItemInfo;

public class AccChangeEvent {
    public long feedId;
    public AccItemInfo accItemInfo;

    public AccChangeEvent(long feedId, AccItemInfo accItemInfo) {
        this.feedId = feedId;
        this.accItemInfo = accItemInfo;
    }
}
