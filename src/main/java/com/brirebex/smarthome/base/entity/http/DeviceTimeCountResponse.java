/*
 * Response for a device's timer count, holding total, feed_id, an exist string and a timer state
 * kept as the String "1" or "2".
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceTimeCountResponse extends BaseResponse {

    public long total;
    @State
    public String state;
    public String exist;
    public long feed_id;

    /**
     * 定时状态
     * "1" 启用,"2" 禁用
     */
    public static final String STATE_START = "1";
    public static final String STATE_STOP = "2";

    public @interface State {
    }
}
