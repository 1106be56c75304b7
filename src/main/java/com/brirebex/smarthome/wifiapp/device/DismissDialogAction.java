/*
 * Stateless callback used through one shared instance. Every Dialog it receives is passed to the
 * static DeviceOperations.dismissDialog.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Dialog;

import rx.functions.Action1;

final class DismissDialogAction implements Action1<Dialog> {

    private static final DismissDialogAction INSTANCE = new DismissDialogAction();

    private DismissDialogAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Dialog dialog) {
        DeviceOperations.dismissDialog(dialog);
    }
}
