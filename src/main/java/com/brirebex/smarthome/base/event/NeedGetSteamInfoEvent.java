package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;

/**
 * 需要去获取流信息
 */

public class NeedGetSteamInfoEvent {
    /**
     * Each constructor sets only one of the two responses; the other stays null.
     */
    public long feedId;
    public GetDeviceStreamResponse reponse;
    public TelecomNBDeviceinfoResponse reponse1;

    public NeedGetSteamInfoEvent(long feedId, GetDeviceStreamResponse reponse) {
        this.feedId = feedId;
        this.reponse = reponse;
    }

    public NeedGetSteamInfoEvent(long feedId, TelecomNBDeviceinfoResponse reponse1) {
        this.feedId = feedId;
        this.reponse1 = reponse1;
    }

    @Override
    public String toString() {
        return "NeedGetSteamInfoEvent{" +
                "reponse=" + reponse +
                ", reponse1=" + reponse1 +
                '}';
    }
}
