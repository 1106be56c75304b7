package com.brirebex.smarthome.base.event;

/**
 * A key of a switch and the scene it now starts, as the switch screens receive it.
 */
public class DeviceContext {

    public String uuid;
    public String streamId;
    public String value;
    public String id;
    public String sceneId;
}
