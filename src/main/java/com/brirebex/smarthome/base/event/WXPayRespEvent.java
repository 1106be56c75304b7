/*
 * Holds an errStr message and an integer errCode in public fields; toString renders both values.
 */
package com.brirebex.smarthome.base.event;

public class WXPayRespEvent {
    public String errStr;
    public int errCode;

    public WXPayRespEvent(String errStr, int errCode) {
        this.errStr = errStr;
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        return "WXBaseRespEvent{" +
                "code='" + errStr + '\'' +
                ", errCode=" + errCode +
                '}';
    }
}
