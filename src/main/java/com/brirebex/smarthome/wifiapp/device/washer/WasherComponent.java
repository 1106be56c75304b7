/*
 * Declares the single entry point that fills a WasherActivity's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

interface WasherComponent {

    void inject(WasherActivity activity);
}
