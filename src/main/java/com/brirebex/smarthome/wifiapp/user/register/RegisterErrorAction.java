/*
 * Forwards a registration failure to RegisterPresenter.onRegisterError as an RxJava error
 * callback. The constructor is private, so instances come only from create.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class RegisterErrorAction implements Action1<Throwable> {
    private final RegisterPresenter presenter;
    private RegisterErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(final Throwable throwable) {
        presenter.onRegisterError(throwable);
    }
    public static Action1<Throwable> create(final RegisterPresenter presenter) {
        return new RegisterErrorAction(presenter);
    }
}
