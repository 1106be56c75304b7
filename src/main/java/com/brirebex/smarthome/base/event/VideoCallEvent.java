/*
 * Pairs a feed id with a call type in public, non-final fields.
 */
package com.brirebex.smarthome.base.event;

public class VideoCallEvent {
    public String feedId;
    public String callType;

    public VideoCallEvent(String feedId, String callType) {
        this.feedId = feedId;
        this.callType = callType;
    }
}
