/*
 * Models the detail reply for one scene as a tree: result is a Result holding the scene's schedule
 * fields plus two lists, scenecondits of Condit and scenetasks of Task. The nested classes are
 * public-field holders with toString only. Result's toString prints both lists, which print each
 * Condit and Task in turn, so one print of the response shows the whole tree. Times and dates are
 * kept as strings, and ids are a mix of strings and numbers, so callers convert as needed.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 查询场景详情
 */

public class SceneDetailResponse extends BaseResponse {

    /**
     * Holds the scene-level fields. Its two lists may be null when absent; toString prints those
     * as null, but code iterating them must check first.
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
     * One raw condition entry. value is kept as a string, and operation and enable as integers,
     * with no meaning decoded in this class.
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
        /**
         * feedid is a String here but a long on Task, so matching a condition to a task by feed
         * needs a conversion.
         */
        public String feedid;
        public String streamid;
        public String devicetype;
        public String createtime;
        public String updatetime;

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
                    '}';
        }
    }

    /**
     * One task entry. delay and sort are stored as given, and no ordering by sort is applied in
     * this class.
     */
    public static class Task{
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
     * Null when the reply carries no detail; toString then prints result=null.
     */
    public Result result;

    @Override
    public String toString() {
        return "SceneDetailResponse{" +
                "result=" + result +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
