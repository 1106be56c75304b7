/*
 * Routes an item click, given as parent, view, position and view type, to onItemClicked on the
 * SettingPassWordActivity captured by create. The last two arguments are unboxed from Integer, so
 * null fails.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SettingPassWordItemAction implements Action4 {
    private final SettingPassWordActivity activity;

    private SettingPassWordItemAction(SettingPassWordActivity settingPassWordActivity) {
        this.activity = settingPassWordActivity;
    }

    public static Action4 create(SettingPassWordActivity settingPassWordActivity) {
        return new SettingPassWordItemAction(settingPassWordActivity);
    }

    @Override
    public void call(Object parent, Object view, Object position, Object viewType) {
        this.activity.onItemClicked((ViewGroup) parent, (View) view, (Integer) position, (Integer) viewType);
    }
}
