/*
 * Wraps SettingAlarmActivity.bindItem as an RxJava Action2 so a list adapter can invoke it once
 * per row. The factory binds one activity, and call casts its two arguments to ViewHolder and
 * Integer.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;


import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final /* synthetic */ class SettingAlarmItemAction implements Action2 {
    private final SettingAlarmActivity activity;

    private SettingAlarmItemAction(SettingAlarmActivity settingAlarmActivity) {
        this.activity = settingAlarmActivity;
    }

    public static Action2 create(SettingAlarmActivity settingAlarmActivity) {
        return new SettingAlarmItemAction(settingAlarmActivity);
    }

    @Override
    public void call(Object obj, Object obj2) {
        // A second argument that is not an Integer fails here with ClassCastException; a null one
        // reaches bindItem as null.
        this.activity.bindItem((ViewHolder) obj, (Integer) obj2);
    }
}
