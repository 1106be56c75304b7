/*
 * Requests the deletion of timers on one feed: the constructor takes a single timer id and stores
 * it, through ListBuilder, as the ids list.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

import app.json.ListBuilder;

public class DeviceTimeDelRequest {

    public long feed_id;

    public List<Integer> ids;

    public DeviceTimeDelRequest(long feed_id, int ids) {
        this.feed_id = feed_id;
        this.ids = new ListBuilder<Integer>().add(ids).getItems();
    }

    @Override
    public String toString() {
        return "DeviceTimeDelRequest{" +
                "feed_id=" + feed_id +
                ", ids=" + ids +
                '}';
    }
}
