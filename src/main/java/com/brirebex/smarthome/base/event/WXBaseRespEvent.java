/*
 * Holds a string code and an integer errCode in public fields; toString renders both for display.
 */
package com.brirebex.smarthome.base.event;

public class WXBaseRespEvent {
    public String code;
    public int errCode;

    public WXBaseRespEvent(String code, int errCode) {
        this.code = code;
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        return "WXBaseRespEvent{" +
                "code='" + code + '\'' +
                ", errCode=" + errCode +
                '}';
    }
}
