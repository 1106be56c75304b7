/*
 * Wraps a SubscribeMessage.Resp from the WeChat open SDK; toString embeds the response's own
 * toString, or the text null when resp is null.
 */
package com.brirebex.smarthome.base.event;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

public class WXSubscribeMessageEvent {
    public SubscribeMessage.Resp resp;

    public WXSubscribeMessageEvent(SubscribeMessage.Resp resp) {
        this.resp = resp;
    }

    @Override
    public String toString() {
        return "WXSubscribeMessageEvent{" +
                "resp=" + resp +
                '}';
    }
}
