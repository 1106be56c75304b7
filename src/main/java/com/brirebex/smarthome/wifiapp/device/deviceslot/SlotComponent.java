/*
 * Dependency-injection entry point whose single operation fills a SlotFragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

public interface SlotComponent {
    void inject(SlotFragment slotFragment);
}
