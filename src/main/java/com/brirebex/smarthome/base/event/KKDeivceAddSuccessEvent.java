/*
 * Event payload carrying the virtual device id after a successful add.
 */
package com.brirebex.smarthome.base.event;

/**
 * 智能语音开关
 */
public class KKDeivceAddSuccessEvent {
    public String virtualDevId;

    public KKDeivceAddSuccessEvent(String virtualDevId) {
        this.virtualDevId = virtualDevId;
    }
}
