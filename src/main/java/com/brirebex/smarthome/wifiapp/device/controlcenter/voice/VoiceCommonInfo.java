package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * The voice box's general state, as it reports it (JSON) in a stream: its software version, whether its
 * light is on ("1") and the device id of the air conditioner its infrared goes to (empty: the box itself).
 */
public class VoiceCommonInfo {
    public String versionName;
    public String deviceLightEnable;
    public String irChannel;
}
