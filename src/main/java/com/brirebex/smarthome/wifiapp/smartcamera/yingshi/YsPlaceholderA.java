/*
 * Empty final class with no fields or methods.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

public final class YsPlaceholderA {
}
