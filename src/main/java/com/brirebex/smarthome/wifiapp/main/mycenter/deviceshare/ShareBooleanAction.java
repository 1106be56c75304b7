/*
 * RxJava callback that passes each emitted value, cast to Boolean, to
 * AddShareActivity.onContactPermissionResult.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action1;

final class ShareBooleanAction implements Action1 {
    private final AddShareActivity activity;

    private ShareBooleanAction(AddShareActivity addShareActivity) {
        this.activity = addShareActivity;
    }

    public static Action1 create(AddShareActivity addShareActivity) {
        return new ShareBooleanAction(addShareActivity);
    }

    @Override
    public void call(Object granted) {
        // The cast throws ClassCastException if the stream emits anything other than a Boolean. A
        // null is passed through as null.
        this.activity.onContactPermissionResult((Boolean) granted);
    }
}
