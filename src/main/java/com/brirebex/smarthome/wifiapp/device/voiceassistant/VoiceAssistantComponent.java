/*
 * Declares the one injection method that fills a VoiceAssistantFragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

interface VoiceAssistantComponent {

    void inject(VoiceAssistantFragment fragment);
}
