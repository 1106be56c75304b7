/*
 * Forwards each emitted item to InputDialogHelper.onConfirmClick, so an Rx stream can drive the
 * dialog's confirm handling.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class LoadKeysAction implements Action1 {
    private final InputDialogHelper presenter;

    private LoadKeysAction(InputDialogHelper presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(InputDialogHelper presenter) {
        return new LoadKeysAction(presenter);
    }

    @Override
    public void call(Object p1) {
        // The item is cast to Void, so the stream is expected to emit null.
        presenter.onConfirmClick((Void) p1);
    }
}
