/*
 * Pairs a virId with a deviceName; both fields are set after construction.
 */
package com.brirebex.smarthome.base.event;

public class MeldaDorRenameEvent {

    public String virId;
    public String deviceName;
}
