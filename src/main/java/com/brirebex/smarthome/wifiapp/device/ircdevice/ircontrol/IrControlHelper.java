/*
 * Declares an empty final class with no fields or methods.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

public final class IrControlHelper {
}
