/*
 * Event payload asking for stream info for a feed id, carrying one of two response types depending
 * on which constructor was used.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;

/**
 * 需要去获取流信息
 */

public class NeedGetSteamInfoEvent {
    public long feedId;
    public GetDeviceStreamResponse reponse;
    public TelecomNBDeviceinfoResponse deviceInfoResponse;

    /**
     * Each constructor fills only its own response and leaves the other null, so receivers check
     * which one is set.
     */
    public NeedGetSteamInfoEvent(long feedId, GetDeviceStreamResponse reponse) {
        this.feedId = feedId;
        this.reponse = reponse;
    }

    public NeedGetSteamInfoEvent(long feedId, TelecomNBDeviceinfoResponse deviceInfoResponse) {
        this.feedId = feedId;
        this.deviceInfoResponse = deviceInfoResponse;
    }

    /**
     * feedId is not included in this text, and the second response is labelled reponse1.
     */
    @Override
    public String toString() {
        return "NeedGetSteamInfoEvent{" +
                "reponse=" + reponse +
                ", reponse1=" + deviceInfoResponse +
                '}';
    }
}
