/*
 * Holds one doorbell ring entry: the ring time, the bell id and a single image id, with the ring
 * time also exposed as a lazily cached Date.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BrivaroRingRecord {
    /**
     * 响铃记录时间
     */
    public long ringTime;
    /**
     * 门铃ID
     */
    public String bellId;
    /**
     * 图片ID
     */
    public String fileId;

    private Date ringDate;

    public BrivaroRingRecord() {
    }

    public BrivaroRingRecord(long ringTime, String bellId, String fileId) {
        this.ringTime = ringTime;
        this.bellId = bellId;
        this.fileId = fileId;
    }

    public Date getRingDate() {
        // Cached after first use, so later changes to ringTime are not reflected in the returned
        // Date.
        if (ringDate == null) {
            ringDate = new Date(ringTime);
        }
        return ringDate;
    }

    public long getRingTime() {
        return ringTime;
    }

    public String getFileId() {
        return fileId;
    }

    public List<String> getFileIdList() {
        // Returns null for a null or empty fileId, otherwise a one-element list, e.g. fileId "f1"
        // gives [f1]; copying into an ArrayList lets callers add to it, which singletonList alone
        // would reject.
        return TextUtils.isEmpty(fileId) ? null : new ArrayList<>(Collections.singletonList(fileId));
    }

    @Override
    public String toString() {
        return "BrivaroRingRecord{" +
                "ringtime=" + ringTime +
                ", bid='" + bellId + '\'' +
                ", fid='" + fileId + '\'' +
                '}';
    }
}
