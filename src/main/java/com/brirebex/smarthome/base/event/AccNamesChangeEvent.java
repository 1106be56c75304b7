/*
 * Event payload carrying a device feed id and a map of string keys to new names for that device.
 */
package com.brirebex.smarthome.base.event;

import java.util.Map;

public class AccNamesChangeEvent {
    public long feedId;
    public Map<String, String> namesMap;

    public AccNamesChangeEvent(long feedId, Map<String, String> namesMap) {
        this.feedId = feedId;
        this.namesMap = namesMap;
    }
}
