package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * Devices whose access rule is no longer valid; null when there are none.
 */
public class DeviceVaildAccessUnVaildEvent {

    public Set<String> unVaildUUIDSet;

    public DeviceVaildAccessUnVaildEvent(Set<String> unVaildUUIDSet) {
        this.unVaildUUIDSet = unVaildUUIDSet;
    }
}
