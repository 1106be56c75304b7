/*
 * Plain data holder for a scene to be added: its identity, owner and editor ids, and name. It also
 * holds date and time window strings and the lists of conditions and tasks attached to it. It has
 * no logic, and every field is public and set directly.
 */
package com.brirebex.offlinegateway.bean;

import java.util.List;

public class AddSceneRequest {

    public String id;
    public long creater;
    public long updater;
    public long owner;
    public String name;
    public int conditiontype;
    public String datebeg;
    public String dateend;
    public String timebegin;
    public String timeend;
    public int weekvalid;
    public String timepointexec;
    public int doflag;
    public String actioncounts;
    public String picurl;
    public List<Condit> scenecondits;
    public List<Task> scenetasks;

    /**
     * One condition of the scene, naming a device and stream together with an operation and a
     * value.
     */
    public static class Condit {

        public String sceneid;
        public String streamid;
        public String deviceid;
        public String devicetype;
        public int operation;
        public String value;
        public String id;
        public int enable;
        public String uuid;
    }

    /**
     * One task of the scene. The action is kept as a single string.
     */
    public static class Task {

        public String id;
        public long feedid;
        public String deviceid;
        public String vrdeviceid;
        public String vrdevicebtn;
        public String vrdevicename;
        public String devicetype;
        public String devicename;
        public String action;
        public String sceneid;
        public int creater;
        public int updater;
        public int sort;
        public String uuid;
        public String ext1;
        public String ext2;
    }
}
