/*
 * Stateless Action2 that casts a view holder and an Integer and passes them to a static handler in
 * SettingPassWordActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SettingPasswordResultAction implements Action2 {
    /**
     * Keeps no activity reference, so one shared instance is reused.
     */
    private static final SettingPasswordResultAction INSTANCE = new SettingPasswordResultAction();

    private SettingPasswordResultAction() {
    }

    @Override
    public void call(java.lang.Object viewHolder, java.lang.Object integer) {
        SettingPassWordActivity.access$3000((ViewHolder) viewHolder, (java.lang.Integer) integer);
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }
}
