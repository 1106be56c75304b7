/*
 * RxJava two-argument callback that casts both values to String and passes them, first then
 * second, to AddSharePermissConfigActivity.applyPermissionPair.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action2;

final class SharePermissPairAction implements Action2 {
    private final AddSharePermissConfigActivity activity;

    private SharePermissPairAction(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        this.activity = addSharePermissConfigActivity;
    }

    public static Action2 create(AddSharePermissConfigActivity addSharePermissConfigActivity) {
        return new SharePermissPairAction(addSharePermissConfigActivity);
    }

    @Override
    public void call(Object first, Object second) {
        // Both parameters have the same type, so the compiler cannot catch swapped arguments; a
        // swap would silently change what the activity receives.
        this.activity.applyPermissionPair((String) first, (String) second);
    }
}
