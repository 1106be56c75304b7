package com.brirebex.smarthome.base.model;

import java.util.Map;

/**
 * A device stream (data point) as the device screens read it, implemented by the stream enums
 * and by the cloud's stream entity.
 */
public interface ISteamInfo {

    String streamtype();

    String streamid();

    String streamname();

    String title();

    String unitname();

    String uniticon();

    String control();

    String keytype();

    Map<String, String> keyvalue();

    boolean isControl();
}
