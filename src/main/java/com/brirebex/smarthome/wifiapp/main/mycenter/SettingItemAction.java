/*
 * Adapts SettingActivity.bindItemView to an RxJava Action2 used for row binding. call casts the
 * holder argument to ViewHolder and the item argument to Integer before delegating to the captured
 * activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;


import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final /* synthetic */ class SettingItemAction implements Action2 {
    private final SettingActivity activity;

    private SettingItemAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static Action2 create(SettingActivity settingActivity) {
        return new SettingItemAction(settingActivity);
    }

    @Override
    public void call(Object holder, Object item) {
        this.activity.bindItemView((ViewHolder) holder, (Integer) item);
    }
}
