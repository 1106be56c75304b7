/*
 * Runs on subscription to the register call and asks the presenter to show the view's loading
 * indicator.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action0;

final class ShowLoadingAction implements Action0 {
    private final RegisterPresenter presenter;
    private ShowLoadingAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.showLoading();
    }
    public static Action0 create(final RegisterPresenter presenter) {
        return new ShowLoadingAction(presenter);
    }
}
