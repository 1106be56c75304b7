/*
 * Sends each Boolean that TemplatePresenter.initViews receives from learnResultStore on to
 * scheduleRefresh.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class PresenterBooleanAction implements Action1 {
    private final TemplateFragment.TemplatePresenter presenter;

    private PresenterBooleanAction(TemplateFragment.TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(TemplateFragment.TemplatePresenter presenter) {
        return new PresenterBooleanAction(presenter);
    }

    @Override
    public void call(Object p1) {
        // A null Boolean would throw NullPointerException when scheduleRefresh unboxes it in its
        // if test.
        presenter.scheduleRefresh((Boolean) p1);
    }
}
