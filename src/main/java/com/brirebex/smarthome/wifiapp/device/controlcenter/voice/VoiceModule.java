/*
 * An empty final class with no members, fields or behaviour.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class VoiceModule {
}
