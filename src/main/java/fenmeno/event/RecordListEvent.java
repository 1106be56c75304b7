/*
 * Holds one page of ring records for a user together with its offset, limit and max values; every
 * field is public and set only by the constructor.
 */
package fenmeno.event;

import fenmeno.model.RingRecord;
import java.util.List;

/**
 * 门铃记录列表, posted on the "fenmeno" tag.
 */
public class RecordListEvent {

    public String userName;
    public int offset;
    public int limit;
    public int max;
    public List<RingRecord> records;

    public RecordListEvent(String userName, int offset, int limit, int max, List<RingRecord> records) {
        this.userName = userName;
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        // The list is kept by reference, so later changes to the caller's list show through the
        // event.
        this.records = records;
    }
}
