/*
 * Data holder for one ring event: a time in milliseconds, a binding id and an fid. getDate caches
 * a Date built from ringTime on its first call, getFidList wraps fid in a list, and getReserved
 * always returns 0.
 */
package fenmeno.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RingRecord {

    public long ringTime;
    public String bindingId;
    public String fid;

    /**
     * Built once from ringTime; later edits to ringTime don't update it.
     */
    private Date date;
    public Date getDate() {
        if (date == null) {
            date = new Date(ringTime);
        }
        return date;
    }

    public RingRecord() {
    }

    public RingRecord(long ringTime, String bindingId, String fid) {
        this.ringTime = ringTime;
        this.bindingId = bindingId;
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Returns null when fid is null or empty; otherwise a new one-element list holding fid.
     */
    public List<String> getFidList() {
        if (TextUtils.isEmpty(fid)) {
            return null;
        }
        // A new mutable list on each call, so the caller can add to it without affecting fid.
        ArrayList<String> list = new ArrayList<>();
        list.add(fid);
        return list;
    }

    public long getReserved() {
        return 0;
    }

    @Override
    public String toString() {
        return "BrivaroRingRecord{" +
                "ringtime=" + ringTime +
                ", bid='" + bindingId + '\'' +
                ", fid='" + fid + '\'' +
                '}';
    }
}
