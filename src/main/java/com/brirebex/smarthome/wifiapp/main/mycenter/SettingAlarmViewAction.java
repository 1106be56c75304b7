/*
 * Routes four-argument item click callbacks to SettingAlarmActivity.onItemClicked through an
 * RxJava Action4. The factory binds one activity, and call casts the arguments, in order, to the
 * parent ViewGroup, the clicked View and two Integers.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;


import rx.functions.Action4;

final /* synthetic */ class SettingAlarmViewAction implements Action4 {
    private final SettingAlarmActivity activity;

    private SettingAlarmViewAction(SettingAlarmActivity settingAlarmActivity) {
        this.activity = settingAlarmActivity;
    }

    public static Action4 create(SettingAlarmActivity settingAlarmActivity) {
        return new SettingAlarmViewAction(settingAlarmActivity);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // Argument order must match onItemClicked's signature, because the casts are positional.
        this.activity.onItemClicked((ViewGroup) obj, (View) obj2, (Integer) obj3, (Integer) obj4);
    }
}
