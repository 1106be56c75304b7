/*
 * Request for the timer list of one device.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceTimeGetRequest {

    public long feed_id;//设备ID

    public int type;//1表示根据feed_id 查询定时列表，2表示根据id 查询

    /**
     * Always sets type to 1, so a request built through this constructor queries by feed_id; to
     * query by id, type must be set to 2 afterwards.
     */
    public DeviceTimeGetRequest(long feed_id) {
        this.feed_id = feed_id;
        this.type = 1;
    }

    @Override
    public String toString() {
        return "GetDeviceStreamRequest{" +
                "feed_id=" + feed_id +
                ", type=" + type +
                '}';
    }
}
