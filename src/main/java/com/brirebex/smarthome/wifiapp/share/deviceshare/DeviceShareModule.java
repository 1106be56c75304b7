/*
 * Declares an empty final class that has no members of its own.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

public final class DeviceShareModule {
}
