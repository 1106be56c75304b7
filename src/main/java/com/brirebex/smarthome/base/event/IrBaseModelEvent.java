/*
 * Carries one infrared device model object to subscribers through a public, reassignable field.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;

/**
 * 红外设备型号。
 */
public class IrBaseModelEvent {

    public IrBaseModle model;

    public IrBaseModelEvent(IrBaseModle model) {
        this.model = model;
    }
}
