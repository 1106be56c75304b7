/*
 * Single injection entry point that Switches2Component implements and its builder returns.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

interface ViewInjector {
    void inject(Switches2Fragment fragment);
}
