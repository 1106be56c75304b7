/*
 * Declares the single injection entry point that fills a ClockRecordsFragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

interface ClockRecordsComponent {
    void inject(ClockRecordsFragment fragment);
}
