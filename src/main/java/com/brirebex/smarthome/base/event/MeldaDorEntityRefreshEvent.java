package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

/**
 * The virtual IR device changed: the lists of IR devices load again.
 */
public class MeldaDorEntityRefreshEvent {

    public MeldaDorEntity entity;

    public MeldaDorEntityRefreshEvent(MeldaDorEntity entity) {
        this.entity = entity;
    }
}
