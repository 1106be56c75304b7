/*
 * Announces that a timer task was saved for one device, which is identified only by a uuid string
 * that toString quotes.
 */
package com.brirebex.smarthome.base.event;

/**
 * 设备定时任务保存设置成功的事件.
 */
public class DeviceSetTimerSaveSuccessEvent {

    public String uuid;

    public DeviceSetTimerSaveSuccessEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DeviceSetTimerSaveSuccessEvent{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
