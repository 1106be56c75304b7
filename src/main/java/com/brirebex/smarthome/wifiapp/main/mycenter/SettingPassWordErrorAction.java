/*
 * Passes each Throwable it receives to handleError on the SettingPassWordActivity captured by
 * create. Any non-Throwable argument causes a ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SettingPassWordErrorAction implements Action1 {
    private final SettingPassWordActivity activity;

    private SettingPassWordErrorAction(SettingPassWordActivity settingPassWordActivity) {
        this.activity = settingPassWordActivity;
    }

    public static Action1 create(SettingPassWordActivity settingPassWordActivity) {
        return new SettingPassWordErrorAction(settingPassWordActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleError((Throwable) obj);
    }
}
