/*
 * Event payload requesting a refresh after a linkage mode change, naming the feed id and the
 * control index.
 */
package com.brirebex.smarthome.base.event;

/**
 * 联动模式改变后接收刷新
 */

public class LinkageModeRefreshEvent {
    public long feedId;
    public int controlIndex;

    public LinkageModeRefreshEvent(long feedId, int controlIndex) {
        this.feedId = feedId;
        this.controlIndex = controlIndex;
    }
}
