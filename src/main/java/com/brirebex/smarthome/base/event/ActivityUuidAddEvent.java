/*
 * Pairs a uuid string with the Activity to be added to a uuid-keyed Activity collection. Both
 * public fields are set by the constructor and printed by toString.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;

/**
 * 表示增加UUID到Activity集合
 */
public class ActivityUuidAddEvent {

    public String uuid;
    /**
     * 需要加入到集合中的Aty
     */
    public Activity activity;

    public ActivityUuidAddEvent(String uuid, Activity activity) {
        this.uuid = uuid;
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "ActCVAUUIDAddEvent{" +
                "uuid='" + uuid + '\'' +
                ", activity=" + activity +
                '}';
    }
}
