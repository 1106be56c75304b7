/*
 * Carries a found device's display name and search info. Built from info, the name is its uuid;
 * the name-only constructor leaves info null.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import rsd.main.lib.gateway.zigbee.contact.ZigbeeSearchInfo;

public class ZigbeeSearchDeviceItem {

    public String name;

    public ZigbeeSearchInfo info;

    public ZigbeeSearchDeviceItem(String name) {
        this.name = name;
    }

    public ZigbeeSearchDeviceItem(ZigbeeSearchInfo info) {
        this.name = info.uuid;
        this.info = info;
    }
}
