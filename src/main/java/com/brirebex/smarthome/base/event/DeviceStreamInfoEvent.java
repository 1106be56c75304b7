/*
 * Carries a stream-info HTTP response to subscribers. toString labels it NeedGetSteamInfoEvent
 * with a reponse key, so search logs by those strings.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

/**
 * 需要获取Stream流信息事件
 */
public class DeviceStreamInfoEvent {
    public GetDeviceStreamResponse response;

    public DeviceStreamInfoEvent(GetDeviceStreamResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "NeedGetSteamInfoEvent{" +
                "reponse=" + response +
                '}';
    }
}
