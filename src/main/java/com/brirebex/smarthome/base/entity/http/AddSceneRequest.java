/*
 * Holds the body of an add-scene request: name, picture, time and date window, weekvalid, run
 * flags and owner ids, then conditions in scenecondits and device actions in scenetasks. Task and
 * Condit are static nested classes, so callers build them on their own and add them to the two
 * lists, each naming its scene through sceneid.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class AddSceneRequest {

    public String id;
    public String name;
    public String picurl;
    public String timebegin;
    public String timeend;
    public String datebeg;
    public String dateend;
    public int weekvalid;
    public String timepointexec;
    public int doflag;
    public int conditiontype;
    public long owner;
    public long creater;
    public long updater;
    public String actioncounts;
    public List<Condit> scenecondits;
    public List<Task> scenetasks;

    /**
     * Task mixes String ids with a long feedid and int creater and updater, while the outer
     * request keeps creater and updater as long.
     */
    public static class Task {
        public String id;
        public String sceneid;
        //执行动作
        public String action;
        //动作排序
        public int sort;
        public String devicetype;
        public String deviceid;
        public long feedid;
        // 虚拟设备ID(当联动设备为虚拟设备时传入)
        public String vrdeviceid;
        // 虚拟设备命令实施编码(当联动设备为虚拟设备时传入)
        public String vrdevicebtn;
        // 虚拟设备名称(当联动设备为虚拟设备时传入)
        public String vrdevicename;
        // 联动设备名称(当联动设备为虚拟设备时传入)
        public String devicename;
        public String uuid;
        public String ext1;
        public String ext2;
        public int creater;
        public int updater;
    }

    public static class Condit {
        public String id;
        public String sceneid;
        public String streamid;
        public String deviceid;
        /**
         * This feedid is a String, unlike Task.feedid, which is a long.
         */
        public String feedid;
        public String devicetype;
        // 传感器值
        public String value;
        /** 操作符
         * 12：“and”
         * 1：”=”
         * 2：”!=”
         * 3：”>”
         * 4：”>=”
         * 5：”<”
         * 6：”<=”
         * 46:”start”  场景开启才触发
         * 50:”finish  场景完成才触发
         */
        public int operation;
        public int enable;
    }

}
