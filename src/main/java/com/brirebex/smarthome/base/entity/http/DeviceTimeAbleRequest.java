/*
 * Request that switches a set of timers on one device on or off; the device is chosen by feed_id
 * and the timers by their ids.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceTimeAbleRequest {

    public long feed_id;//设备id
    public List<Integer> ids;//定时列表
    /**
     * "1" 启用,"2" 禁用
     */
    @State
    public int state;

    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;

    /**
     * Marker annotation with no members, so by itself it does not restrict state to STATE_START or
     * STATE_STOP; callers must pass one of those constants.
     */
    public @interface State {
    }

    @Override
    public String toString() {
        return "DeviceTimeAbleRequest{" +
                "feed_id=" + feed_id +
                ", ids=" + ids +
                ", state=" + state +
                '}';
    }
}
