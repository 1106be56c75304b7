/*
 * The one entry point the component offers: inject the fields of a given fragment.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

interface Switches1Injector {
    void injectFragment(Switches1Fragment fragment);
}
