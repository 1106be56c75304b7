/*
 * Stateless callback reached through one shared instance. Each Dialog it receives goes to the
 * static DeviceOperations.closeDialog.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Dialog;

import rx.functions.Action1;

final class ShowDialogAction implements Action1<Dialog> {

    private static final ShowDialogAction INSTANCE = new ShowDialogAction();

    private ShowDialogAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Dialog dialog) {
        DeviceOperations.closeDialog(dialog);
    }
}
