/*
 * RxJava error callback that casts the emitted value to Throwable and hands it to
 * AddShareActivity.onShareError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action1;

final class ShareErrorAction2 implements Action1 {
    private final AddShareActivity activity;

    private ShareErrorAction2(AddShareActivity addShareActivity) {
        this.activity = addShareActivity;
    }

    public static Action1 create(AddShareActivity addShareActivity) {
        return new ShareErrorAction2(addShareActivity);
    }

    @Override
    public void call(Object error) {
        // When this is used as an onError handler, RxJava supplies a Throwable, so the cast cannot
        // fail there.
        this.activity.onShareError((Throwable) error);
    }
}
