package com.brirebex.smarthome.wifiapp.device.switches4;

/**
 * What Switches4Component's builder hands back: injects a Switches4Fragment with its presenter.
 */
interface Switches4Injector {

    void injectMembers(Switches4Fragment fragment);
}
