/*
 * Connects a dialog button click to Rx code: onClick passes the wrapped Action1, the clicked
 * dialog and the button id to the static DeviceOperations.onDeleteConfirmed.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action1;

final class DialogActionListener implements DialogInterface.OnClickListener {
    private final Action1 action;

    private DialogActionListener(Action1 action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(Action1 action) {
        return new DialogActionListener(action);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceOperations.onDeleteConfirmed(this.action, dialog, which);
    }
}
