/*
 * Adapts an RxJava one-argument callback to EditPersonalInformationActivity.handleError by casting
 * the received object to Throwable, so any other argument fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class EditInfoErrorAction implements Action1 {
    private final EditPersonalInformationActivity activity;

    private EditInfoErrorAction(EditPersonalInformationActivity editPersonalInformationActivity) {
        this.activity = editPersonalInformationActivity;
    }

    public static Action1 create(EditPersonalInformationActivity editPersonalInformationActivity) {
        return new EditInfoErrorAction(editPersonalInformationActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleError((Throwable) obj);
    }
}
