/*
 * RxJava two-argument callback that casts both values to String and passes them, in order, to
 * AddSharePermissConfigActivity.deletePermission.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action2;

final class SharePermissDeleteAction implements Action2 {
    private final AddSharePermissConfigActivity activity;

    private SharePermissDeleteAction(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        this.activity = addSharePermissConfigActivity;
    }

    public static Action2 create(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        return new SharePermissDeleteAction(addSharePermissConfigActivity);
    }

    @Override
    public void call(Object first, Object second) {
        // A non-String argument throws ClassCastException here. Null values pass through to the
        // activity unchanged.
        this.activity.deletePermission((String) first, (String) second);
    }
}
