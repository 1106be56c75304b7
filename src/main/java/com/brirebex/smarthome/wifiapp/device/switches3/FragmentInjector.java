package com.brirebex.smarthome.wifiapp.device.switches3;

/**
 * What Switches3FragmentInjector's builder hands back: injects a Switches3Fragment with its presenter.
 */
interface FragmentInjector {

    void inject(Switches3Fragment fragment);
}
