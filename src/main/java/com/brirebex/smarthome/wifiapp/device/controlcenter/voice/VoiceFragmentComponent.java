/*
 * Declares the single entry point that fills a VoiceFragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public interface VoiceFragmentComponent {
    void inject(VoiceFragment fragment);
}
