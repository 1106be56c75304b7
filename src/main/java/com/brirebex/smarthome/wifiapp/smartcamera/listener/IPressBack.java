package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Lets an implementer answer a back press with a boolean result.
 */
public interface IPressBack {
    boolean pressback();
}
