/*
 * Forwards a failed verification-code request to RegisterPresenter.onSendVerifyCodeError as an
 * RxJava error callback. It can only be built through create.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class SendCodeErrorAction implements Action1<Throwable> {
    private final RegisterPresenter presenter;
    private SendCodeErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(final Throwable throwable) {
        presenter.onSendVerifyCodeError(throwable);
    }
    public static Action1<Throwable> create(final RegisterPresenter presenter) {
        return new SendCodeErrorAction(presenter);
    }
}
