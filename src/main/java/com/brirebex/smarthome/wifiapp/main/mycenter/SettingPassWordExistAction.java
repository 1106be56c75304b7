/*
 * Forwards a SecondExistResponse to handleExistResponse on the SettingPassWordActivity bound by
 * create, so an RxJava subscription can deliver that response type straight to the activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class SettingPassWordExistAction implements Action1 {
    private final SettingPassWordActivity activity;

    private SettingPassWordExistAction(SettingPassWordActivity settingPassWordActivity) {
        this.activity = settingPassWordActivity;
    }

    public static Action1 create(SettingPassWordActivity settingPassWordActivity) {
        return new SettingPassWordExistAction(settingPassWordActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleExistResponse((SecondExistResponse) obj);
    }
}
