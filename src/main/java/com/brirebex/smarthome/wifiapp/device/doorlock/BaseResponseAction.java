/*
 * Adapts a door lock presenter into an RxJava success callback: each BaseResponse passed to call
 * goes unchanged to the presenter's onSecondCheckResponse.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BaseResponseAction implements Action1<BaseResponse> {

    private final DoorLockPresenter presenter;

    private BaseResponseAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this static factory is the only way to get the action.
     */
    public static Action1<BaseResponse> create(DoorLockPresenter presenter) {
        return new BaseResponseAction(presenter);
    }

    @Override
    public void call(BaseResponse response) {
        presenter.onSecondCheckResponse(response);
    }
}
