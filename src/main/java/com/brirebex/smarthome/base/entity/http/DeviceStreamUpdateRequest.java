/*
 * Carries a device's feed id plus a name and order map encoded as a JSON string; a null map
 * becomes an empty string rather than null.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.Map;

import app.json.JsonUtil;

public class DeviceStreamUpdateRequest {

    public long feedid;
    public String namesorders;

    public DeviceStreamUpdateRequest(long feedid, Map<Integer, String> namesorders) {
        this.feedid = feedid;
        this.namesorders = namesorders == null ? "" : JsonUtil.toJson2(namesorders);
    }

    /**
     * Both the key type and the parameter order differ from the first constructor, because two
     * (long, Map) signatures would have the same erasure and would not compile.
     */
    public DeviceStreamUpdateRequest(Map<String, String> namesorders, long feedId) {
        this.feedid = feedId;
        this.namesorders = namesorders == null ? "" : JsonUtil.toJson2(namesorders);
    }

    @Override
    public String toString() {
        return "DeviceStreamUpdateRequest{" +
                "feedid=" + feedid +
                ", namesorders='" + namesorders + '\'' +
                '}';
    }
}
