/*
 * Holds an add-device request: the new and old device names, a request id and a bid, attached to
 * the user name kept in BaseEvent.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 添加猫眼请求
 */
public class AddBdyReqEvent extends BaseEvent {

    public String bdyName;

    public String reqId;

    public String oldBdyName;
    public String bid;

    /**
     * The no-argument form leaves every field null, for callers that fill the public fields
     * afterwards.
     */
    public AddBdyReqEvent() {
    }

    public AddBdyReqEvent(String userName, String bdyName, String reqId, String oldBdyName, String bid) {
        super(userName);
        this.bdyName = bdyName;
        this.reqId = reqId;
        this.oldBdyName = oldBdyName;
        this.bid = bid;
    }

    @Override
    public String toString() {
        return "BrivaroAddBdyReqEvent{" +
                "bdyname='" + bdyName + '\'' +
                ", reqid='" + reqId + '\'' +
                ", oldbdy='" + oldBdyName + '\'' +
                ", bid='" + bid + '\'' +
                '}';
    }
}
