package com.brirebex.smarthome.wifiapp.device.velledex;

/**
 * Single injection entry point for VelleDexPlayActivity.
 */
public interface VelleDexPlayComponent {
    void inject(VelleDexPlayActivity velleDexPlayActivity);
}
