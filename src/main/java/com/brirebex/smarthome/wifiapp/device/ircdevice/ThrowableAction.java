/*
 * Rx error callback that sends each Throwable from its stream to IrcDevPresenter.handleAddError on
 * the presenter captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {
    private final IrcDevPresenter presenter;

    private ThrowableAction(IrcDevPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(IrcDevPresenter presenter) {
        return new ThrowableAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleAddError((Throwable) o);
    }
}
