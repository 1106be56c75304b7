/*
 * Carries the set of device uuids that failed authentication. toString labels it
 * DeviceVaildAccessUnVaildEvent, the same label DeviceRevalidEvent uses, but with its own key.
 */
package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * 设备一组设备认证失败需要处理的事件.
 */
public class DeviceUnvalidEvent {

    public Set<String> unValidUuidSet;

    public DeviceUnvalidEvent(Set<String> unValidUuidSet) {
        this.unValidUuidSet = unValidUuidSet;
    }

    @Override
    public String toString() {
        return "DeviceVaildAccessUnVaildEvent{" +
                "unVaildUUIDSet=" + unValidUuidSet +
                '}';
    }
}
