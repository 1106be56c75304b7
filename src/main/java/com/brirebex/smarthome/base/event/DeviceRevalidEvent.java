/*
 * Carries the set of device uuids whose access has been restored. The set reference is kept as
 * passed and may be null.
 */
package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * 恢复有权限的事件.
 */
public class DeviceRevalidEvent {

    public Set<String> reValidUuidSet;

    public DeviceRevalidEvent(Set<String> reValidUuidSet) {
        this.reValidUuidSet = reValidUuidSet;
    }

    @Override
    public String toString() {
        return "DeviceVaildAccessUnVaildEvent{" +
                "reVaildUUIDSet=" + reValidUuidSet +
                '}';
    }
}
