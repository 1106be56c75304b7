/*
 * Carries a page of doorbell ring records, mirroring GetAlarmMessageListEvent with offset, limit
 * and max beside the records.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;

import java.util.List;

/**
 * 取得门铃历史记录
 */
public class GetRingRecordListEvent extends BaseEvent {

    public int offset;
    public int limit;
    public int max;
    /**
     * Stored by reference; the no-argument constructor leaves it null, and toString then prints
     * "rings=null" rather than failing, because string concatenation turns null into that text.
     */
    public List<BrivaroRingRecord> rings;

    public GetRingRecordListEvent() {
    }

    public GetRingRecordListEvent(String userName, int offset, int limit, int max, List<BrivaroRingRecord> rings) {
        super(userName);
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        this.rings = rings;
    }

    @Override
    public String toString() {
        return "BrivaroGetRingRecordListEvent{" +
                "userName='" + userName + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", max=" + max +
                ", rings=" + rings +
                '}';
    }
}
