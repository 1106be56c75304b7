/*
 * Declares the one operation that fills a CurtainFragment's injected fields.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

public interface CurtainInjector {

    void injectMembers(CurtainFragment instance);
}
