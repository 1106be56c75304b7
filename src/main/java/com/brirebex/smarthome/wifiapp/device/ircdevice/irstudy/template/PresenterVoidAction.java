/*
 * Calls TemplatePresenter.saveAllKeys for each item of the delayed stream that scheduleRefresh
 * subscribes to.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class PresenterVoidAction implements Action1 {
    private final TemplateFragment.TemplatePresenter presenter;

    private PresenterVoidAction(TemplateFragment.TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(TemplateFragment.TemplatePresenter presenter) {
        return new PresenterVoidAction(presenter);
    }

    @Override
    public void call(Object p1) {
        // The item is cast to Void and saveAllKeys never reads it.
        presenter.saveAllKeys((Void) p1);
    }
}
