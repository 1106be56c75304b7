/*
 * Wraps one ZigbeeBindInfo so it can be handed to ZigbeeBindInfosAdapter as a row.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import rsd.main.lib.gateway.zigbee.contact.ZigbeeBindInfo;

public class ZigbeeBindInfoItem {

    public ZigbeeBindInfo info;

    public ZigbeeBindInfoItem(ZigbeeBindInfo info) {
        this.info = info;
    }
}
