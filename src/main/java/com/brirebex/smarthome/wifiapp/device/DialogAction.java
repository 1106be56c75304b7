/*
 * Rx callback that treats each emitted item as a DialogInterface and forwards it to confirmDisbind
 * on the captured DeviceOperations instance. The title and message are fixed at creation and
 * passed along with the dialog.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action1;

final class DialogAction implements Action1 {
    private final DeviceOperations presenter;
    private final String title;
    private final String message;

    private DialogAction(DeviceOperations presenter, String title, String message) {
        this.presenter = presenter;
        this.title = title;
        this.message = message;
    }

    public static Action1 create(DeviceOperations presenter, String title, String message) {
        return new DialogAction(presenter, title, message);
    }

    @Override
    public void call(Object dialog) {
        presenter.confirmDisbind(this.title, this.message, (DialogInterface) dialog);
    }
}
