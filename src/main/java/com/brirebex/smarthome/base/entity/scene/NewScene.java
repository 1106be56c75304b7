/*
 * Holds one scene: its owner and editors, the run flag, a condition-matching mode, a time-of-day
 * and date window, a weekday value, a list of tasks and a list of conditions. A SceneTimeCond sits
 * in a private field behind its own getter and setter. That field carries @Expose with both
 * serialize and deserialize set to false, and FieldMarker, unlike the public fields. Tasks can be
 * supplied as a whole list or appended one at a time through addSceneTask. conditiontype is meant
 * to take MATCH_EVERY or MATCH_ANY_ONE and starts as MATCH_ANY_ONE.
 */
package com.brirebex.smarthome.base.entity.scene;

import com.google.gson.annotations.Expose;

import java.util.List;

import app.json.FieldMarker;

public class NewScene {
    /**
     * Starts as an empty string rather than null, so toString prints id='' for a scene that has
     * none yet.
     */
    public String id = "";

    /**
     * 场景名称
     */
    public String name;

    /**
     * 拥有者
     */
    public long owner;

    /**
     * 场景对应的图片
     */
    public String picurl;

    /**
     * 场景任务总的动作数量
     */
    public String actioncounts;

    /**
     * 场景是否执行
     */
    public int doflag = 1;

    /**
     * 创建者
     */
    public long creater;

    /**
     * 更新者
     */
    public long updater;

    /**
     * 条件类型：1满足一个 0 满足所有
     */
    public int conditiontype = 1;

    /**
     * 定制任务执行时间
     */
    public String timepointexec;

    /**
     * 定时任务生效时间开始
     */
    public String timebegin;

    /**
     * 定时任务生效时间结束
     */
    public String timeend;

    /**
     * 有效日期开始
     */
    public String datebeg;

    /**
     * 有效日期结束
     */
    public String dateend;

    /**
     * 场景最终生效的星期
     */
    public int weekvalid;

    /**
     * 场景任务
     */
    public List<SceneTask> scenetasks;

    /**
     * Stores the caller's list by reference, so later addSceneTask calls add to that same list. An
     * unmodifiable list passed here would make them throw.
     */
    public void setScenetasks(List<SceneTask> scenetasks) {
        this.scenetasks = scenetasks;
    }

    /**
     * 场景条件
     **/
    public List<SceneCond> scenecondits;

    //定时
    @Expose(serialize = false, deserialize = false)
    @FieldMarker
    private SceneTimeCond timeCond;

    public SceneTimeCond getTimeCond() {
        return timeCond;
    }

    public void setTimeCond(SceneTimeCond timeCond) {
        this.timeCond = timeCond;
    }

    /**
     * Creates an ArrayList on first use, so a new scene needs no setScenetasks call before
     * appending. Nothing checks for duplicates, so the same task can be added twice.
     */
    public void addSceneTask(SceneTask task) {
        if (scenetasks == null) {
            scenetasks = new java.util.ArrayList<>();
        }
        scenetasks.add(task);
    }

    /**
     * Only doflag equal to 1, the default, counts as enabled. Any other value, such as 0, reads as
     * disabled.
     */
    public boolean isSceneEnable() {
        return doflag == 1;
    }

    /**
     * 满足所有条件
     */
    public static final int MATCH_EVERY = 0;

    /**
     * 满足一个条件
     */
    public static final int MATCH_ANY_ONE = 1;

    @Override
    public String toString() {
        // Prints every field except picurl. timeCond and the two lists print through their own
        // toString.
        return "NewScene{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", owner=" + owner +
                ", actioncounts='" + actioncounts + '\'' +
                ", doflag=" + doflag +
                ", creater=" + creater +
                ", updater=" + updater +
                ", conditiontype=" + conditiontype +
                ", timepointexec='" + timepointexec + '\'' +
                ", timebegin='" + timebegin + '\'' +
                ", timeend='" + timeend + '\'' +
                ", datebeg='" + datebeg + '\'' +
                ", dateend='" + dateend + '\'' +
                ", weekvalid=" + weekvalid +
                ", scenetasks=" + scenetasks +
                ", scenecondits=" + scenecondits +
                ", timeCond=" + timeCond +
                '}';
    }
}
