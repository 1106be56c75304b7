/*
 * RxJava two-argument callback used to bind a permission row. It casts the first value to
 * ViewHolder and the second to String and passes both to
 * AddSharePermissConfigActivity.bindPermissionItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;


import rx.functions.Action2;

final class SharePermissStringAction implements Action2 {
    private final AddSharePermissConfigActivity activity;

    private SharePermissStringAction(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        this.activity = addSharePermissConfigActivity;
    }

    public static Action2 create(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        return new SharePermissStringAction(addSharePermissConfigActivity);
    }

    @Override
    public void call(Object holder, Object text) {
        // Either cast throws ClassCastException on a wrong type, before any binding code runs.
        this.activity.bindPermissionItem((ViewHolder) holder, (String) text);
    }
}
