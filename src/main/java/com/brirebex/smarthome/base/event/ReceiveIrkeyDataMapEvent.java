/*
 * Event payload delivering IR key data for a virtual device, keyed by integer.
 */
package com.brirebex.smarthome.base.event;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;

public class ReceiveIrkeyDataMapEvent {
    public String virtualId;
    public String virDevname;
    public ArrayMap<Integer, IrKeyData> irDataMap;
    /**
     * The constructor does not set this field or the two scene ids; they stay null until assigned
     * after construction.
     */
    public String irDataName;//需要赋值
    public String sceneTaskId;
    public String sceneId;

    public ReceiveIrkeyDataMapEvent(String virtualId, String virDevname, ArrayMap<Integer, IrKeyData> irDataMap) {
        this.virtualId = virtualId;
        this.virDevname = virDevname;
        this.irDataMap = irDataMap;
    }
}
