/*
 * Read-only view of a stream's id, names and a string key-value map.
 */
package com.brirebex.smarthome.base.model;

import java.util.Map;

public interface StreamInfo {

    String streamid();

    String streamname();

    String unitname();

    Map<String, String> keyvalue();


}
