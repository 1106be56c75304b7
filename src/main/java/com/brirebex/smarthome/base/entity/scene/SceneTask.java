/*
 * Models one device action entry in a scene. The action string holds a JSON array of Action items,
 * each with a stream id and a value. ext1 holds a parallel JSON list of delays, matched by
 * position. getActionList parses both and copies delay i onto action i. batchSetActionDelay lets a
 * caller adjust each delay and then writes the full delay list back into ext1. Ids that begin with
 * TaskAddPrefix mark tasks added locally, and checkId blanks them. equals and hashCode depend on
 * id alone.
 */
package com.brirebex.smarthome.base.entity.scene;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.json.CollectionUtils;
import app.json.JsonUtil;
import rx.functions.Action3;

public class SceneTask {
    /** 新增任务的id前缀，用来区别是添加还是修改 **/
    public static final String TaskAddPrefix = "addTaskId";

    /**
     * 主键
     */
    public String id = "";

    /**
     * 场景id
     */
    public String sceneid = "";

    /**
     * 设备id
     */
    public String deviceid = "";

    /**
     * 设备动作，json格式，元素为 stream_id、current_value
     */
    public String action;

    public long feedid;

    /**
     * 设备uuid
     */
    public String uuid;

    /**
     * 创建者
     */
    public int creater;

    /**
     * 更新者
     */
    public int updater;

    /**
     * 设备名称
     */
    public String devicename;

    /**
     * 设备类型
     */
    public String devicetype;

    /**
     * 动作延时列表，json格式
     */
    public String ext1;

    public String ext2;

    /**
     * 是否在线
     */
    public int online;

    /**
     * 排序值
     */
    public int sort;

    /**
     * 虚拟udid
     */
    public String vrdeviceid;

    /**
     * 虚拟udid名称
     */
    public String vrdevicename;

    /**
     * 虚拟按键
     */
    public String vrdevicebtn;

    @Override
    public String toString() {
        return "SceneTask{" +
                "id=" + id +
                ", sceneid=" + sceneid +
                ", action='" + action + '\'' +
                ", feedid='" + feedid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", vrdeviceid='" + vrdeviceid + '\'' +
                ", creater=" + creater +
                ", updater=" + updater +
                ", sort=" + sort +
                ", devicetype=" + devicetype +
                '}';
    }

    /**
     * Blanks an id such as "addTaskId3" to "". Real ids and empty or null ids are left unchanged.
     */
    public void checkId() {
        if (!TextUtils.isEmpty(id)) {
            if (id.startsWith(TaskAddPrefix)) {
                id = "";
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only by id. A null id on this side is first replaced by "", so calling equals
        // can change this object, and two tasks with empty ids compare equal.
        if (obj instanceof SceneTask) {
            if (id == null) {
                id = "";
            }
            return id.equals(((SceneTask) obj).id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null or empty id gives 31; any other id gives its string hash plus 31, with int
        // wrap-around. Tasks that equals treats as equal therefore share a hash.
        int result = 0;
        if (!TextUtils.isEmpty(id)) {
            result = id.hashCode();
        }
        result = result + 31;
        return result;
    }

    public List<Action> getActionList() {
        // Returns null, not an empty list, when action is empty. batchSetActionDelay uses that
        // null to do nothing.
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        List<Action> list = JsonUtil.listFromJsonString(Action.class, action);
        List<Action> actions = new ArrayList<>();
        List<Integer> delayList = getActualDelayList();
        // If parsing yields no items, the method returns the empty actions list, not null.
        if (!CollectionUtils.isEmpty(list)) {
            for (ListIterator<Action> i = list.listIterator(); i.hasNext(); ) {
                int index = i.nextIndex();
                Action action = i.next();
                // Delays match actions by position. An action beyond the end of the delay list, or
                // any action when ext1 is empty, gets 0. Example: three actions with ext1 "[5,10]"
                // get delays 5, 10 and 0.
                boolean hasDelay = delayList != null && index < delayList.size();
                int delay = hasDelay ? delayList.get(index) : 0;
                // Whatever delay the action JSON itself carried is overwritten, so ext1 always
                // decides.
                if (action.delay != delay) {
                    action.delay = delay;
                }
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Hands each action to setter as (index, action, its delay), then stores the delays the setter
     * left in ext1.
     */
    public void batchSetActionDelay(Action3<Integer, Action, Integer> setter) {
        List<Action> actions = getActionList();
        if (actions == null) {
            return;
        }
        List<Integer> delays = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            Action item = actions.get(i);
            // The setter receives the position, the parsed action and its current delay. It may
            // change item.delay, and the value read on the next line is what gets stored.
            setter.call(i, item, item.delay);
            delays.add(item.delay);
        }
        // Rewrites ext1 with one entry per action, even if nothing changed. The action string is
        // not rebuilt here, so changes the setter makes to stream_id or current_value are not kept
        // in this task.
        ext1 = JsonUtil.toJson2(delays);
    }

    public List<Integer> getActualDelayList() {
        // Returns null when ext1 is empty.
        return TextUtils.isEmpty(ext1) ? null : JsonUtil.listFromJsonString(Integer.class, ext1);
    }

    /**
     * One element of the action JSON. delay is filled from ext1 by getActionList, not taken from
     * the action JSON.
     */
    public static class Action {

        public String stream_id;

        public String current_value = "";

        public int delay = 0;

        @Override
        public String toString() {
            return "Action{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    ", delay=" + delay +
                    '}';
        }
    }

}
