package com.brirebex.smarthome.wifiapp.device.switches6;

/**
 * What Switches6Component's builder hands back: injects a Switches6Fragment with its presenter.
 */
interface Switches6Injector {

    void inject(Switches6Fragment switches6Fragment);
}
