/*
 * Wraps a set of device uuids exactly as given, without copying it. toString prints the class name
 * and the set's own toString in braces.
 */
package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * Devices whose access rule is valid again.
 */
public class DeviceVaildAccessReVaildEvent {

    public Set<String> reVaildUUIDSet;

    public DeviceVaildAccessReVaildEvent(Set<String> reVaildUUIDSet) {
        this.reVaildUUIDSet = reVaildUUIDSet;
    }

    @Override
    public String toString() {
        return "DeviceVaildAccessReVaildEvent{" + "reVaildUUIDSet=" + reVaildUUIDSet + '}';
    }
}
