/*
 * RxJava success callback that casts each emitted item to UpdateMemberExtResponse and hands it to
 * the activity's handleLoadResponse; an item of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

final class SettingAlarmUpdateAction implements Action1 {
    private final SettingAlarmActivity activity;

    private SettingAlarmUpdateAction(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(java.lang.Object _data) {
        activity.handleLoadResponse((UpdateMemberExtResponse) _data);
    }

    public static Action1 create(SettingAlarmActivity activity) {
        return new SettingAlarmUpdateAction(activity);
    }
}
