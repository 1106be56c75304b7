/*
 * Holds one alarm log entry: bell and alarm ids, two timestamps, a type code, the serial of the
 * alarming host, and lists of image and video ids. The public fields can be set directly after the
 * no-argument constructor or all at once through the full one, and the creation time is also
 * exposed as a lazily built Date.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import java.util.Date;
import java.util.List;

public class BrivaroAlarmMessage {

    public String bellId;
    //报警日志ID
    public String alarmId;
    public long time;
    public long createTime;
    public int type;
    //告警主机的 DeviceSn
    public String alarmDeviceSn;
    //图片ID
    public List<String> fileIds;
    //视频ID
    public List<String> pvIds;

    private Date createDate;

    public BrivaroAlarmMessage() {
    }

    /**
     * Parameter order puts alarmId before bellId, the reverse of the field order, and the two
     * lists are kept as the same references the caller passed in.
     */
    public BrivaroAlarmMessage(String alarmId, String bellId, long time, long createTime, int type, String alarmDeviceSn, List<String> fileIds, List<String> pvIds) {
        this.alarmId = alarmId;
        this.bellId = bellId;
        this.time = time;
        this.createTime = createTime;
        this.type = type;
        this.alarmDeviceSn = alarmDeviceSn;
        this.fileIds = fileIds;
        this.pvIds = pvIds;
    }

    public Date getCreateDate() {
        // Built once from createTime, read as epoch milliseconds, and then cached, so changing
        // createTime after the first call leaves the returned Date unchanged.
        if (createDate == null) {
            createDate = new Date(createTime);
        }
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public List<String> getPvIds() {
        return pvIds;
    }

    @Override
    public String toString() {
        return "BrivaroAlarmMessage{" +
                "aid='" + alarmId + '\'' +
                ", bid='" + bellId + '\'' +
                ", time=" + time +
                ", create=" + createTime +
                ", type=" + type +
                ", alarmDevSn='" + alarmDeviceSn + '\'' +
                ", fid=" + fileIds +
                ", pvid=" + pvIds +
                '}';
    }
}
