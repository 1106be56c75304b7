/*
 * Defines the three row types, device, key and empty, that a list item reports through
 * getItemViewType.
 */
package com.brirebex.smarthome.base.entity.sync;

public interface SyncDeviceNameItem {

    int getItemViewType();

    int TYPE_DEV = 0x00;
    int TYPE_KEY = 0x01;
    int TYPE_NULL = 0x02;
}
