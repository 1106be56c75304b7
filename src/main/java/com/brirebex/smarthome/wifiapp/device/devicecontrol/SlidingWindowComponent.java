/*
 * Injection entry point the sliding-window fragment calls to receive its presenter.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

public interface SlidingWindowComponent {

    void inject(SlidingWindowFragment slidingWindowFragment);

}
