/*
 * Carries a named map from integer keys to infrared command entities.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCommandEntity;

/**
 * 红外的数据的发送。
 */
public class IrControlEvent {
    public String name;

    public androidx.collection.ArrayMap<Integer, IrCommandEntity> controlMap;

    /**
     * The constructor doesn't set these three extra texts, so they stay null until a caller
     * assigns them.
     */
    public String extraText1;
    public String extraText2;
    public String extraText3;

    public IrControlEvent(String name, androidx.collection.ArrayMap<Integer, IrCommandEntity> controlMap) {
        this.name = name;
        this.controlMap = controlMap;
    }
}
