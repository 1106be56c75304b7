/*
 * Empty final class with no members, carrying no state or behaviour.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

public final class DbMarker {
}
