/*
 * Forwards a registration response to RegisterPresenter.onRegisterResult as an RxJava success
 * callback, together with the request that produced it.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;

import rx.functions.Action1;

final class RegisterAction implements Action1<BaseResponse> {

    private final RegisterPresenter presenter;

    /**
     * The request is kept because the server response does not include it, and onRegisterResult
     * reads the phone number from it when registration succeeds.
     */
    private final RegisterRequest request;

    private RegisterAction(RegisterPresenter presenter, RegisterRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void call(final BaseResponse baseResponse) {
        presenter.onRegisterResult(request, baseResponse);
    }

    public static Action1<BaseResponse> create(final RegisterPresenter presenter,
                                                 final RegisterRequest request) {
        return new RegisterAction(presenter, request);
    }

}
