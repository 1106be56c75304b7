/*
 * Data holder for one alarm record, with public fields, an empty constructor and a full one.
 * getDate turns the millisecond time into a Date on its first call and caches it. The getters
 * return the public fields as they are.
 */
package fenmeno.model;

import java.util.Date;
import java.util.List;

public class AlarmMessage {

    public String alarmId;
    public String bindingId;
    public long time;
    public long createTime;
    public int alarmType;
    public String deviceSn;
    public List<String> fids;
    public List<String> pvids;

    /**
     * Built from time on the first getDate call; later changes to the public time field don't
     * update it.
     */
    private Date date;
    public Date getDate() {
        if (date == null) {
            // time is read as milliseconds since the epoch, as java.util.Date expects, so 0 gives
            // the epoch start.
            date = new Date(time);
        }
        return date;
    }

    public AlarmMessage() {
    }

    public AlarmMessage(String alarmId, String bindingId, long time, long createTime, int alarmType, String deviceSn, List<String> fids, List<String> pvids) {
        this.alarmId = alarmId;
        this.bindingId = bindingId;
        this.time = time;
        this.createTime = createTime;
        this.alarmType = alarmType;
        this.deviceSn = deviceSn;
        // Both lists are stored as given, so later changes by the caller show through getFids and
        // getPvids.
        this.fids = fids;
        this.pvids = pvids;
    }

    public List<String> getFids() {
        return fids;
    }

    public List<String> getPvids() {
        return pvids;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Fields appear under short labels: aid, bid, create, type, alarmDevSn, fid and pvid.
        return "BrivaroAlarmMessage{" +
                "aid='" + alarmId + '\'' +
                ", bid='" + bindingId + '\'' +
                ", time=" + time +
                ", create=" + createTime +
                ", type=" + alarmType +
                ", alarmDevSn='" + deviceSn + '\'' +
                ", fid=" + fids +
                ", pvid=" + pvids +
                '}';
    }
}
