/*
 * Signals that the share page should close and carries a push message payload, which is stored by
 * reference and printed by toString.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.push.PushMsgData;

/**
 * 用来关闭分享页面的事件.
 */
public class DisShareActivityFinishEvent {

    public PushMsgData msgData;

    public DisShareActivityFinishEvent(PushMsgData msgData) {
        this.msgData = msgData;
    }

    @Override
    public String toString() {
        return "DisShareActivityFinishEvent{" +
                "msgData=" + msgData +
                '}';
    }
}
