/*
 * Forwards each SecondExistResponse passed to call to the presenter's onSecondExistResponse, so
 * the presenter can serve as the success callback of an RxJava subscription.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class SecondExistAction implements Action1<SecondExistResponse> {

    private final DoorLockPresenter presenter;

    private SecondExistAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this is the only way to create the action.
     */
    public static Action1<SecondExistResponse> create(DoorLockPresenter presenter) {
        return new SecondExistAction(presenter);
    }

    @Override
    public void call(SecondExistResponse s) {
        presenter.onSecondExistResponse(s);
    }
}
