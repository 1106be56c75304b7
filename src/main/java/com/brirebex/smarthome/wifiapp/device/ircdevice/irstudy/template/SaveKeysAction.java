/*
 * Forwards each emitted item to InputDialogHelper.onCancelClick, so an Rx stream can drive the
 * dialog's cancel handling.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class SaveKeysAction implements Action1 {
    private final InputDialogHelper presenter;

    private SaveKeysAction(InputDialogHelper presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(InputDialogHelper presenter) {
        return new SaveKeysAction(presenter);
    }

    @Override
    public void call(Object p1) {
        // The item is cast to Void, so the stream is expected to emit null.
        presenter.onCancelClick((Void) p1);
    }
}
