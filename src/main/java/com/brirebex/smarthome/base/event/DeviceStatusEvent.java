/*
 * Holds a device uuid and a timerId, set directly on public fields.
 */
package com.brirebex.smarthome.base.event;

public class DeviceStatusEvent {

    public String uuid;
    public int timerId;
}
