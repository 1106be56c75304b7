/*
 * Forwards a failure from the user-existence check to RegisterPresenter.onCheckUserExistsError. It
 * is an RxJava error callback, and it can only be built through create because the constructor is
 * private.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class CheckUserErrorAction implements Action1<Throwable> {

    private final RegisterPresenter presenter;

    private CheckUserErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final Throwable throwable) {
        presenter.onCheckUserExistsError(throwable);
    }

    public static Action1<Throwable> create(final RegisterPresenter presenter) {
        return new CheckUserErrorAction(presenter);
    }
}
