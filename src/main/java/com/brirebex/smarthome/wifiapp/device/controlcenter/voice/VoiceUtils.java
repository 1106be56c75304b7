/*
 * Declares an empty final class with no fields or methods.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class VoiceUtils {
}
