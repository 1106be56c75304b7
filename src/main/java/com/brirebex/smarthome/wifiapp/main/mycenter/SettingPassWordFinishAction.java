/*
 * No-argument RxJava action that calls showNoUpdate on the SettingPassWordActivity captured by
 * create each time it runs.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action0;

final class SettingPassWordFinishAction implements Action0 {
    private final SettingPassWordActivity activity;

    private SettingPassWordFinishAction(SettingPassWordActivity settingPassWordActivity) {
        this.activity = settingPassWordActivity;
    }

    public static Action0 create(SettingPassWordActivity settingPassWordActivity) {
        return new SettingPassWordFinishAction(settingPassWordActivity);
    }

    @Override
    public void call() {
        this.activity.showNoUpdate();
    }
}
