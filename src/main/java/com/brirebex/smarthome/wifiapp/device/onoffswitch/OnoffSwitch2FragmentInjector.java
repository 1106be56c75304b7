/*
 * Declares the one hook for injecting members into an OnoffSwitch2Fragment.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

interface OnoffSwitch2FragmentInjector {
    void injectMembers(OnoffSwitch2Fragment fragment);
}
