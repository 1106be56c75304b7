/*
 * Contract SuperSwitchFragment.initInject uses to get its presenter assigned.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

interface SuperSwitchComponent {

    void inject(SuperSwitchFragment view);

}
