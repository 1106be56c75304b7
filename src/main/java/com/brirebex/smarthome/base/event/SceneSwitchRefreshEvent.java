/*
 * Event payload broadcast after a scene switch takes over an electronic switch's info. It names
 * the device uuid and stream id plus the linked uuid and value, all as strings, and toString
 * quotes each one.
 */
package com.brirebex.smarthome.base.event;

/**
 * 情景开关代替电子开关信息后广播
 */


public class SceneSwitchRefreshEvent {
    public String uuid;
    public String streamId;
    public String linkageUUID;
    public String linkageValue;

    public SceneSwitchRefreshEvent(String uuid, String streamId, String linkageUUID, String linkageValue) {
        this.uuid = uuid;
        this.streamId = streamId;
        this.linkageUUID = linkageUUID;
        this.linkageValue = linkageValue;
    }

    @Override
    public String toString() {
        return "SceneSwitchRefreshEvent{" +
                "uuid='" + uuid + '\'' +
                ", streamId='" + streamId + '\'' +
                ", linkageUUID='" + linkageUUID + '\'' +
                ", linkageValue='" + linkageValue + '\'' +
                '}';
    }
}
