/*
 * RxJava no-argument action that calls AddSharePermissConfigActivity.refreshPermissions each time
 * it runs. It keeps a reference to the activity for as long as the action itself is held.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action0;

final class SharePermissRefreshAction implements Action0 {
    private final AddSharePermissConfigActivity activity;

    private SharePermissRefreshAction(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        this.activity = addSharePermissConfigActivity;
    }

    public static Action0 create(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        return new SharePermissRefreshAction(addSharePermissConfigActivity);
    }

    @Override
    public void call() {
        // This runs on whatever thread invokes the action, since nothing here schedules
        // refreshPermissions.
        this.activity.refreshPermissions();
    }
}
