/*
 * Bundles the six string values of a test push message, which are set once through the constructor
 * and read from public fields, and toString renders all of them quoted.
 */
package com.brirebex.smarthome.base.entity.http;

public class TestPushMsgRequest {
    public String username;
    public String deviceid;
    public String content;
    public String timestamp;
    public String snid;
    public String sign;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * order; callers must keep this exact sequence.
     */
    public TestPushMsgRequest(String username, String deviceid, String content, String timestamp, String snid, String sign) {
        this.username = username;
        this.deviceid = deviceid;
        this.content = content;
        this.timestamp = timestamp;
        this.snid = snid;
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "TestPushMsgRequest{" +
                "username='" + username + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", content='" + content + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", snid='" + snid + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
