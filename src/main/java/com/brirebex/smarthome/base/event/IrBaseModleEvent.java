package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;

/**
 * The IR model the user picked.
 */
public class IrBaseModleEvent {

    public IrBaseModle baseModle;

    public IrBaseModleEvent(IrBaseModle baseModle) {
        this.baseModle = baseModle;
    }
}
