/*
 * Event payload carrying an IR device entity and a flag for whether that device has already been
 * added.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

public class MeldaDorEntityEvent {
    public MeldaDorEntity deviceEntity;
    public boolean isAdded;//设备是否已添加
    /**
     * The constructor leaves this null, so it has to be assigned separately after construction.
     */
    public Class<? extends BaseActivity> fromClazz;//记录这个事件的来源Activity是哪个

    public MeldaDorEntityEvent(MeldaDorEntity deviceEntity, boolean isAdded) {
        this.deviceEntity = deviceEntity;
        this.isAdded = isAdded;
    }
}
