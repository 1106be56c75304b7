/*
 * Holds the detail of one scene alongside the code and msg fields from CodeStringData. The detail
 * is a Result with schedule fields and two lists: the conditions that trigger the scene and the
 * tasks it runs. Result, Condit and Task are plain holders filled field by field, and none of them
 * is Parcelable. toString nests their toString output, so a whole reply prints as one line. The
 * outer class declares Parcelable, with a Creator that builds instances through its Parcel
 * constructor.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 场景详情
 */
public class SceneDetailResponse extends CodeStringData implements Parcelable {

    public Result result;


    /**
     * Times and dates are kept as strings, and counts and flags as ints. Any parsing or range
     * check is left to the code that reads them.
     */
    public static final class Result {

        public String id;
        public String name;
        public long owner;
        public long creater;
        public long updater;
        public int actioncounts;
        public String createtime;
        public String updatetime;
        public int conditiontype;
        public String timebegin;
        public String timeend;
        public String datebeg;
        public String dateend;
        public int weekvalid;
        public String timepointexec;
        public int doflag;
        public String picurl;
        /**
         * Either list is null when never set, and toString then prints "null" instead of failing.
         */
        public List<Condit> scenecondits;
        public List<Task> scenetasks;

        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", owner=" + owner +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", actioncounts=" + actioncounts +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", conditiontype=" + conditiontype +
                    ", timebegin='" + timebegin + '\'' +
                    ", timeend='" + timeend + '\'' +
                    ", datebeg='" + datebeg + '\'' +
                    ", dateend='" + dateend + '\'' +
                    ", weekvalid=" + weekvalid +
                    ", timepointexec='" + timepointexec + '\'' +
                    ", doflag=" + doflag +
                    ", picurl='" + picurl + '\'' +
                    ", scenecondits=" + scenecondits +
                    ", scenetasks=" + scenetasks +
                    '}';
        }
    }

    /**
     * One trigger condition of the scene. Here feedid is a String, while Task keeps feedid as a
     * long, so comparing the two needs a conversion.
     */
    public static class Condit {

        public String id;
        public String value;
        public int operation;
        public int enable;
        public long creater;
        public long updater;
        public String sceneid;
        public String deviceid;
        public String feedid;
        public String streamid;
        public String devicetype;
        public String createtime;
        public String updatetime;
        public String uuid;

        @Override
        public String toString() {
            return "Condit{" +
                    "id='" + id + '\'' +
                    ", value='" + value + '\'' +
                    ", operation=" + operation +
                    ", enable=" + enable +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", sceneid='" + sceneid + '\'' +
                    ", deviceid='" + deviceid + '\'' +
                    ", feedid='" + feedid + '\'' +
                    ", streamid='" + streamid + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * One step the scene runs. delay, sort and online are ints and feedid is a long, so an unset
     * numeric field stays 0 where an unset string field stays null.
     */
    public static class Task {

        public String id;
        public String action;
        public String uuid;
        public int delay;
        public long creater;
        public long updater;
        public int sort;
        public int online;
        public String sceneid;
        public long feedid;
        public String deviceid;
        public String devicetype;
        public String devicename;
        public String createtime;
        public String updatetime;
        public String vrdeviceid;
        public String vrdevicebtn;
        public String ext1;
        public String ext2;
        public String vrdevicename;

        @Override
        public String toString() {
            return "Task{" +
                    "id='" + id + '\'' +
                    ", action='" + action + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", delay=" + delay +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", sort=" + sort +
                    ", online=" + online +
                    ", sceneid='" + sceneid + '\'' +
                    ", feedid=" + feedid +
                    ", deviceid='" + deviceid + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", devicename='" + devicename + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", vrdeviceid='" + vrdeviceid + '\'' +
                    ", vrdevicebtn='" + vrdevicebtn + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", vrdevicename='" + vrdevicename + '\'' +
                    '}';
        }
    }

    /**
     * Includes code and msg from CodeStringData and nests Result's toString, which in turn prints
     * each condition and task.
     */
    @Override
    public String toString() {
        return "SceneDetailResponse{" +
                "result=" + result +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * CREATOR builds every instance through this constructor, so anything read here must be
     * written by writeToParcel in the same order and with the same types.
     */
    protected SceneDetailResponse(Parcel in) {

    }

    /**
     * Android looks this field up by name when unparcelling. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<SceneDetailResponse> CREATOR = new Creator<SceneDetailResponse>() {
        @Override
        public SceneDetailResponse createFromParcel(Parcel in) {
            return new SceneDetailResponse(in);
        }

        @Override
        public SceneDetailResponse[] newArray(int size) {
            return new SceneDetailResponse[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
