/*
 * RxJava success callback that records the requested on/off value when it is created and passes
 * it, with the cast UpdateMemberExtResponse, to handleUpdateResult.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

final class SettingAlarmSwitchAction implements Action1 {
    private final SettingAlarmActivity activity;

    /**
     * Fixed per instance, so the activity learns which requested state a response answers.
     */
    private final boolean enabled;

    private SettingAlarmSwitchAction(SettingAlarmActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void call(java.lang.Object _data) {
        activity.handleUpdateResult(enabled, (UpdateMemberExtResponse) _data);
    }

    public static Action1 create(SettingAlarmActivity activity, boolean enabled) {
        return new SettingAlarmSwitchAction(activity, enabled);
    }
}
