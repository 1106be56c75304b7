/*
 * Checked exception whose message names the brand that could not be found.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.exception;

public class BrandNotFoundException extends Exception {
    public BrandNotFoundException(String brand) {
        super("brand [" + brand + "]can't found");
    }
}
