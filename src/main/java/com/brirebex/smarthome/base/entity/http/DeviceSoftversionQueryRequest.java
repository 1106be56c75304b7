/*
 * Carries a software-version query for one device: the constructor wraps the single feed id in a
 * list, so feedids starts with exactly one element.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;
import java.util.List;

public class DeviceSoftversionQueryRequest {


    List<Long> feedids;

    public DeviceSoftversionQueryRequest(long feedid) {
        feedids = new ArrayList<>();
        feedids.add(feedid);
    }

    @Override
    public String toString() {
        return "DeviceSoftversionQueryRequest{" +
                "feedids=" + feedids +
                '}';
    }
}
