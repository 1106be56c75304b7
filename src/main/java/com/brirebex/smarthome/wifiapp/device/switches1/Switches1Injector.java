package com.brirebex.smarthome.wifiapp.device.switches1;

/**
 * What Switches1Component's builder hands back: injects a Switches1Fragment with its presenter.
 */
interface Switches1Injector {

    void inject(Switches1Fragment fragment);
}
