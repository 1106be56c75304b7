/*
 * Forwards item click events to SettingActivity.onItemClick as an RxJava Action4. create captures
 * the activity, and call casts the parent, view, item and position arguments before delegating.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;


import rx.functions.Action4;

final /* synthetic */ class SettingViewAction implements Action4 {
    private final SettingActivity activity;

    private SettingViewAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static Action4 create(SettingActivity settingActivity) {
        return new SettingViewAction(settingActivity);
    }

    @Override
    public void call(Object parent, Object view, Object item, Object position) {
        // A wrong argument type fails here with ClassCastException before onItemClick runs.
        this.activity.onItemClick((ViewGroup) parent, (View) view, (Integer) item, (Integer) position);
    }
}
