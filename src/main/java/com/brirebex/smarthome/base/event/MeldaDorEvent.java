/*
 * Passes one MeldaDorEntity device object to subscribers through a public field.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

public class MeldaDorEvent {

    public MeldaDorEntity device;

    public MeldaDorEvent(MeldaDorEntity device) {
        this.device = device;
    }
}
