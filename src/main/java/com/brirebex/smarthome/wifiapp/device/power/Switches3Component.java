/*
 * The single injection entry point, used by Switches3Fragment.createPresenter to fill its
 * presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.power;

interface Switches3Component {
    void inject(Switches3Fragment fragment);
}
